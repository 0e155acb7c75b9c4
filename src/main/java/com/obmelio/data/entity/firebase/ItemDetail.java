/*
 * Adds four per-item fields to ContentItem: an image description, an opened flag, a float rating
 * and an int comment count, each with plain accessors and no checks.
 */
package com.obmelio.data.entity.firebase;

public class ItemDetail extends ContentItem {

    private String imageDescription;

    /**
     * The accessor pair isOpened/setOpened makes the bean property name "opened", not "isOpened".
     */
    private boolean isOpened;

    private float rating;

    private int comments;

    public int getComments() {
        return comments;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public float getRating() {
        return rating;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }


    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
