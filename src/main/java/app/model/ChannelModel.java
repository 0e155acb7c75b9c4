package app.model;

import java.util.List;

/**
 * A feed as the server read it. The names the import screen's mapper reads are names of the same
 * fields: id the link, type the image, tags the items.
 */
public class ChannelModel {

    private boolean exist;
    private String image;
    private List<EpisodeItemModel> items;
    private String key;
    private String link;
    private String title;

    public String getId() {
        return link;
    }

    public boolean isExist() {
        return exist;
    }

    public String getKey() {
        return key;
    }

    public List<EpisodeItemModel> getTags() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return image;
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
