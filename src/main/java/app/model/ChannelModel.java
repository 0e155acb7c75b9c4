package app.model;

import java.util.List;

public class ChannelModel {

    private boolean exist;
    private String id;
    private String image;
    private List<EpisodeItemModel> items;
    private String key;
    private String link;
    private List<EpisodeItemModel> tags;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public List<EpisodeItemModel> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<EpisodeItemModel> items) {
        this.items = items;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
