package app.model;

import java.util.List;

public class RssCheckResult {

    private boolean alreadyImported;
    private List<RssEntry> entries;
    private List<RssEntry> episodes;
    private boolean existing;
    private String id;
    private String imageUrl;
    private List<RssEntry> items;
    private String key;
    private String link;
    private List<RssEntry> tags;
    private String title;
    private String type;
    private String url;

    public boolean isAlreadyImported() {
        return alreadyImported;
    }

    public List<RssEntry> getEntries() {
        return entries;
    }

    public List<RssEntry> getEpisodes() {
        return episodes;
    }

    public boolean isExisting() {
        return existing;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<RssEntry> getItems() {
        return items;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTags(List<RssEntry> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
