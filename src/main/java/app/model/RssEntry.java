/*
 * Holds one RSS feed episode: setters fill key, title, description, image, url, id and position,
 * while getters read back date, key, title and transcript. The class implements KeyedModel, and
 * getKey returns the key field.
 */
package app.model;

public class RssEntry implements KeyedModel {

    private long date;
    private String description;
    /**
     * id is an int and is set apart from the key string that getKey returns; setting one doesn't
     * change the other.
     */
    private int id;
    private String image;
    private String key;
    private int position;
    private String title;
    private String transcript;
    private String url;

    public long getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getTranscript() {
        return transcript;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
