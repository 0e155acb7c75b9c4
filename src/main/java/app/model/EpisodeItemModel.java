/*
 * Holds one feed item's title, description, content, transcript, media links, image, publication
 * date, id and list position as a mutable bean whose setters store values unchanged.
 */
package app.model;

public class EpisodeItemModel {

    private String audioUrl;
    private String content;
    private String description;
    /**
     * id and position are ints that start at 0 until they are assigned.
     */
    private int id;
    private String image;
    private int position;
    /**
     * The publication date is kept as the raw string and is never parsed into a date here.
     */
    private String pubDate;
    private String title;
    private String transcript;
    private String url;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

}
