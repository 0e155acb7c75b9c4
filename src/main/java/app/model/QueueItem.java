package app.model;

public class QueueItem {

    private boolean active;
    private long created;
    private String image;
    private String key;
    private long localId;
    private String name;
    private String objectKey;
    private boolean rss;
    private long updated;
    private String url;

    public boolean isActive() {
        return active;
    }

    public long getCreated() {
        return created;
    }

    public String getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public boolean isRss() {
        return rss;
    }

    public long getUpdated() {
        return updated;
    }

    public String getUrl() {
        return url;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setRss(boolean rss) {
        this.rss = rss;
    }

}
