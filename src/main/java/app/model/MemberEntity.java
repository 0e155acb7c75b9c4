/*
 * Carries a member-style CategoryModel entity: display text, an image and a link, start and end
 * dates, a pinned flag and a priority for ordering, and subscription state. Every value is a plain
 * field with an accessor, stored as given.
 */
package app.model;

public class MemberEntity implements CategoryModel {

    private int comments;
    private String description;
    /**
     * Start and end dates are raw longs; this class neither compares nor converts them, so an end
     * before the start is kept as given.
     */
    private long endDate;
    private String image;
    private String key;
    private String link;
    private String name;
    private boolean pinned;
    /**
     * Priority and pinned are only stored here; any ordering by them happens in the callers.
     */
    private int priority;
    private String readableKey;
    private long startDate;
    /**
     * The subscribed flag and subscriberCount are independent, so toggling subscribed does not
     * change the count.
     */
    private boolean subscribed;
    private int subscriberCount;

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getPriority() {
        return priority;
    }

    public String getReadableKey() {
        return readableKey;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * An alias that writes the same key field as setKey, so whichever of the two runs last decides
     * what getKey returns.
     */
    public void setId(String id) {
        this.key = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(int subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

}
