/*
 * Describes an upload record by key, name, image with its colour, url, active flag and created and
 * updated times. The class implements KeyedModel, and getKey returns the key field. The accessors
 * store and return values unchanged.
 */
package app.model;

public class Upload implements KeyedModel {

    private boolean active;
    /**
     * created and updated are separate longs; setUpdated doesn't touch created, and only updated
     * has a getter.
     */
    private long created;
    private String image;
    /**
     * imageColor is an int that reads 0 until setImageColor runs.
     */
    private int imageColor;
    private String key;
    private String name;
    private long updated;
    private String url;

    public boolean isActive() {
        return active;
    }

    public String getImage() {
        return image;
    }

    public int getImageColor() {
        return imageColor;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public long getUpdated() {
        return updated;
    }

    public String getUrl() {
        return url;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
