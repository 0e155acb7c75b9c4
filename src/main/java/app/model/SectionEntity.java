/*
 * Holds one content item's data through plain accessors: counters, names, several forms of
 * category, program and subject keys, timestamps and an untyped data object. Most accessors map
 * one-to-one to a field, with two exceptions. getCategory/getCategoryName and
 * setCategory/setCategoryName share the category field. getId/setId share the key field with
 * getKey/setKey. Nothing is validated or derived, so each getter returns the last value its setter
 * stored, or the Java default (null, 0, false) before that.
 */
package app.model;

import java.util.List;

public class SectionEntity implements ResourceEntity {

    /**
     * category doubles as the category name, so setCategory and setCategoryName overwrite each
     * other. For example, setCategory("A") then setCategoryName("B") makes both getCategory and
     * getCategoryName return B.
     */
    private String category;
    /**
     * The three category key forms are separate fields; setting categoryKey doesn't fill
     * categoryKeyReadable or the V2 form.
     */
    private String categoryKey;
    private String categoryKeyReadable;
    private String categoryKeyV2;
    /**
     * setCollections keeps the caller's list reference, so later changes to that list show through
     * getCollections; it returns null if never set.
     */
    private List<String> collections;
    private int collectionsTotal;
    private int comments;
    /**
     * data is an untyped Object, so a caller must cast it back to whatever type was stored.
     */
    private Object data;
    private String description;
    /**
     * downloaded is a flag apart from the downloads counter; setting one doesn't change the other.
     */
    private boolean downloaded;
    private int downloads;
    private int duration;
    private int favorites;
    /**
     * formatedTime is independent of time. setTime doesn't reformat it, so both must be set for
     * them to agree.
     */
    private String formatedTime;
    private String image;
    private String key;
    private long lastListened;
    private String link;
    /**
     * listenCount and listenTotalTime are separate ints; neither is updated from the other.
     */
    private int listenCount;
    private int listenTotalTime;
    private String name;
    /**
     * noStats is read through getNoStats here, while Track reads its field of the same name
     * through isNoStats.
     */
    private boolean noStats;
    /**
     * orderField is a long kept apart from time and position; no method here sorts by it.
     */
    private long orderField;
    private int position;
    /**
     * Unlike category, program and programName are separate fields, so setProgram leaves
     * getProgramName untouched. The same holds for subject and subjectName.
     */
    private String program;
    private String programKey;
    /**
     * programKey, programKeyReadable and programKeyV2 are separate fields, like the category key
     * forms.
     */
    private String programKeyReadable;
    private String programKeyV2;
    private String programName;
    private String readableKey;
    private int shares;
    private String subject;
    /**
     * The subject key forms are likewise independent; setting subjectKey leaves subjectKeyReadable
     * and subjectKeyV2 as they were.
     */
    private String subjectKey;
    private String subjectKeyReadable;
    private String subjectKeyV2;
    private String subjectName;
    private long time;
    private int views;
    /**
     * zscore is a float and stays 0 until setZscore runs.
     */
    private float zscore;

    public String getCategory() {
        return category;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryKeyReadable() {
        return categoryKeyReadable;
    }

    public String getCategoryName() {
        return category;
    }

    public List<String> getCollections() {
        return collections;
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

    public boolean isDownloaded() {
        return downloaded;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getFavorites() {
        return favorites;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    /** The lesson's id is its key. */
    public String getId() {
        return key;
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

    public int getListenCount() {
        return listenCount;
    }

    public int getListenTotalTime() {
        return listenTotalTime;
    }

    public String getName() {
        return name;
    }

    public boolean getNoStats() {
        return noStats;
    }

    public long getOrderField() {
        return orderField;
    }

    public String getProgram() {
        return program;
    }

    public String getProgramName() {
        return programName;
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

    public String getSubject() {
        return subject;
    }

    public String getSubjectKey() {
        return subjectKey;
    }

    public String getSubjectKeyReadable() {
        return subjectKeyReadable;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getTime() {
        return time;
    }

    public int getViews() {
        return views;
    }

    public float getZscore() {
        return zscore;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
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

    public void setCollections(List<String> collections) {
        this.collections = collections;
    }

    public void setCollectionsTotal(int collectionsTotal) {
        this.collectionsTotal = collectionsTotal;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    /**
     * setId writes key, so setId and setKey overwrite each other; whichever ran last is returned
     * by both getId and getKey.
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

    public void setLastListened(long lastListened) {
        this.lastListened = lastListened;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenTotalTime(int listenTotalTime) {
        this.listenTotalTime = listenTotalTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderField(long orderField) {
        this.orderField = orderField;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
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

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectKey(String subjectKey) {
        this.subjectKey = subjectKey;
    }

    public void setSubjectKeyReadable(String subjectKeyReadable) {
        this.subjectKeyReadable = subjectKeyReadable;
    }

    public void setSubjectKeyV2(String subjectKeyV2) {
        this.subjectKeyV2 = subjectKeyV2;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setZscore(float zscore) {
        this.zscore = zscore;
    }

}
