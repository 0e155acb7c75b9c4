package app.model;

import java.util.List;

/**
 * A feed checked for import. The names the import screen reads are names of the fields its mapper
 * fills: entries, episodes and items the tags, url the key; it hands link to RssItemFrame.bind as
 * the image and imageUrl as the link, so link is the type (the picture), imageUrl the id (the link).
 */
public class RssCheckResult {

    private boolean alreadyImported;
    private boolean existing;
    private String id;
    private String key;
    private List<RssEntry> tags;
    private String title;
    private String type;

    public boolean isAlreadyImported() {
        return alreadyImported;
    }

    public List<RssEntry> getEntries() {
        return tags;
    }

    public List<RssEntry> getEpisodes() {
        return tags;
    }

    public boolean isExisting() {
        return existing;
    }

    public String getImageUrl() {
        return id;
    }

    public List<RssEntry> getItems() {
        return tags;
    }

    public String getLink() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return key;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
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
