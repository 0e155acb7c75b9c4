/*
 * Represents a program as a CategoryModel. It holds display data (name, description, image, colour
 * and link), its own key and readable key, a second programKey pair, a subject, a duration and a
 * size, and subscription state. Fields are stored exactly as set, and no value is derived from
 * another.
 */
package app.model;

public class ProgramModel implements CategoryModel {

    private String color;
    private int comments;
    private String description;
    private int duration;
    private boolean finished;
    private boolean hasSubject;
    private String image;
    /**
     * key and readableKey are stored independently of programKey and programKeyReadable; setting
     * one pair never changes the other.
     */
    private String key;
    private String link;
    private String name;
    private String programKey;
    private String programKeyReadable;
    private String readableKey;
    /**
     * A String, not a number, so it is returned exactly as set and any arithmetic on it needs
     * parsing by the caller.
     */
    private String size;
    private String subject;
    /**
     * The subscribed flag and subscriberCount are independent; toggling subscribed leaves the
     * count unchanged.
     */
    private boolean subscribed;
    private int subscriberCount;

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isFinished() {
        return finished;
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

    public String getProgramKey() {
        return programKey;
    }

    public String getProgramKeyReadable() {
        return programKeyReadable;
    }

    public String getReadableKey() {
        return readableKey;
    }

    public String getSize() {
        return size;
    }

    public String getSubject() {
        return subject;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the flag on its own; it does not look at or require the subject field.
     */
    public void setHasSubject(boolean hasSubject) {
        this.hasSubject = hasSubject;
    }

    /**
     * An alias for setKey, since both write key and the later call wins: setKey("a") then
     * setId("b") leaves getKey returning "b".
     */
    public void setId(String id) {
        this.key = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setProgramKeyReadable(String programKeyReadable) {
        this.programKeyReadable = programKeyReadable;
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
