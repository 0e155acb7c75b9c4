/*
 * Adds a comment count, a liked flag and a numeric rating to BaseItem for subclasses to share.
 */
package app.model;

/**
 * A BaseItem that the user can like and rate.
 */
public abstract class Post extends BaseItem {

    private int comments;
    private boolean liked;
    private int rating;

    public int getComments() {
        return comments;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getRating() {
        return rating;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Stored as given with no range enforced, so zero, negative values and values above any scale
     * are all kept.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

}
