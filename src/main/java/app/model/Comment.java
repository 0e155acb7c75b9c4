/*
 * Holds one comment: its key and text, the author's uid and Author details, a float rating, a
 * creation time, and the key of a previous child.
 */
package app.model;

public class Comment {

    /**
     * The Author is stored by reference, and getAuthorModel returns that same object, so changes
     * made to it show in this comment.
     */
    private Author authorModel;
    private long created;
    private String key;
    /**
     * previousChildKey stays null until it is set, and nothing here checks it against key.
     */
    private String previousChildKey;
    private float rating;
    private String text;
    private String uid;

    public Author getAuthorModel() {
        return authorModel;
    }

    public long getCreated() {
        return created;
    }

    public String getKey() {
        return key;
    }

    public String getPreviousChildKey() {
        return previousChildKey;
    }

    public float getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public String getUid() {
        return uid;
    }

    public void setAuthorModel(Author authorModel) {
        this.authorModel = authorModel;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPreviousChildKey(String previousChildKey) {
        this.previousChildKey = previousChildKey;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
