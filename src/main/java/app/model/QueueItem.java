package app.model;

/**
 * One entry of the play queue. The list's names are the same fields: the url is the object's key,
 * updated is its id in the local store (the queue's identity), active tells an RSS episode.
 */
public class QueueItem {

    private long created;
    private String image;
    private String key;
    private long localId;
    private String name;
    private String objectKey;
    private boolean rss;

    public boolean isActive() {
        return rss;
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
        return localId;
    }

    public String getUrl() {
        return objectKey;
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
