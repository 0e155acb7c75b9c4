/*
 * Abstract base for keyed list items that holds an image, an image color, a key, a name and a
 * readable key; subclasses such as Category inherit these accessors unchanged.
 */
package app.model;

/**
 * An object that can be opened, described or shared from a list.
 */
public abstract class BaseItem implements KeyedModel {

    private String image;
    /**
     * imageColor is a plain int that stays 0 until set, so an unset color cannot be told apart
     * from a color whose value is 0.
     */
    private int imageColor;
    private String key;
    private String name;
    private String readableKey;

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

    public String getReadableKey() {
        return readableKey;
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

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

}
