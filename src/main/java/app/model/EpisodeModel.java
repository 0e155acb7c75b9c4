/*
 * Adds an episode's description, link, formatted time, rating, comment count and finished,
 * listened and icon flags to the inherited media-item data. It is a bean whose setters store
 * values unchanged.
 */
package app.model;

public class EpisodeModel extends MediaItem {

    private int comments;
    private String description;
    private boolean finished;
    /**
     * formatedTime and time are set separately; neither setter derives one from the other, so they
     * can disagree.
     */
    private String formatedTime;
    /**
     * This flag is read through hasIcon rather than isIcon, so JavaBeans introspection does not
     * report it as a readable property.
     */
    private boolean icon;
    private String link;
    private boolean listened;
    /**
     * The rating is a float with no range check.
     */
    private float rating;
    private long time;

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getLink() {
        return link;
    }

    public boolean isListened() {
        return listened;
    }

    public float getRating() {
        return rating;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasIcon() {
        return icon;
    }

}
