/*
 * Extends Post with announcement data: a description, a link, pinned and premium flags, a priority
 * and start and end times. The subscriber count has no field of its own and is read from and
 * written to the rating inherited from Post.
 */
package app.model;

public class Announcement extends Post {

    private String description;
    private long endDate;
    private String link;
    private boolean pinned;
    private boolean premium;
    private int priority;
    private long startDate;

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isPremium() {
        return premium;
    }

    /** The subscriber count is the rating the object page shows and changes. */
    public int getSubscriberCount() {
        return getRating();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * This overwrites the inherited rating, because both are one value; for example
     * setSubscriberCount(5) makes getRating() return 5.
     */
    public void setSubscriberCount(int subscriberCount) {
        setRating(subscriberCount);
    }

}
