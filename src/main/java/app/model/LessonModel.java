/*
 * Holds one lesson's key, category and program labels, display text, comment count, rating, time
 * and flags as a ResourceEntity bean. Some setters write under a different name than the getter
 * that reads the field: setId and setKey both write key, and setCategoryName writes the field that
 * getCategory reads. The setters store values unchanged and check nothing.
 */
package app.model;

public class LessonModel implements ResourceEntity {

    /**
     * Written through setCategoryName and read through getCategory.
     */
    private String category;
    private String categoryKey;
    /**
     * The readable and V2 forms of the category and program keys are stored apart from categoryKey
     * and programKey, and no setter derives one form from another.
     */
    private String categoryKeyReadable;
    private String categoryKeyV2;
    private int comments;
    /**
     * Untyped payload; getData returns it as Object, so callers must cast it to the type they
     * expect.
     */
    private Object data;
    private String description;
    private boolean finished;
    /**
     * Display text for the time. setTime does not refresh it, so the two can disagree.
     */
    private String formatedTime;
    private String image;
    /**
     * Both setId and setKey write this field, so whichever of them is called last decides what
     * getKey returns.
     */
    private String key;
    private String link;
    private String name;
    private boolean opened;
    private String program;
    private String programKey;
    private String programKeyReadable;
    private String programKeyV2;
    private String programName;
    /**
     * The rating is a float, and its setter checks no range.
     */
    private float rating;
    /**
     * Kept apart from key, so setting key does not update readableKey.
     */
    private String readableKey;
    private long time;

    public String getCategory() {
        return category;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryKeyReadable() {
        return categoryKeyReadable;
    }

    public int getComments() {
        return comments;
    }

    public Object getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getFormatedTime() {
        return formatedTime;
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

    public String getProgram() {
        return program;
    }

    public String getProgramKey() {
        return programKey;
    }

    public String getProgramKeyReadable() {
        return programKeyReadable;
    }

    public float getRating() {
        return rating;
    }

    public String getReadableKey() {
        return readableKey;
    }

    public long getTime() {
        return time;
    }

    public void setCategoryKeyReadable(String categoryKeyReadable) {
        this.categoryKeyReadable = categoryKeyReadable;
    }

    public void setCategoryKeyV2(String categoryKeyV2) {
        this.categoryKeyV2 = categoryKeyV2;
    }

    public void setCategoryName(String categoryName) {
        this.category = categoryName;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    /**
     * Has the same effect as setKey: getKey returns the id given here.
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

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setProgramKeyReadable(String programKeyReadable) {
        this.programKeyReadable = programKeyReadable;
    }

    public void setProgramKeyV2(String programKeyV2) {
        this.programKeyV2 = programKeyV2;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
