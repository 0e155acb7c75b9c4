/*
 * Extends Playable with a track's description, link, subject keys, counters and ordering values.
 * Each field has a plain getter and setter with no checks or derivation, so a getter returns the
 * last value stored, or null, 0 or false before that.
 */
package app.model;

public class Track extends Playable {

    /**
     * The counters comments, downloads, favorites, shares and views are plain ints that start at
     * 0. No method here increments them; each holds only what its setter last stored.
     */
    private int comments;
    private String description;
    private int downloads;
    private int favorites;
    /**
     * formatedTime is stored apart from time, and setTime doesn't refresh it, so a caller changing
     * one must also set the other if both are shown.
     */
    private String formatedTime;
    private String link;
    /**
     * noStats is read through isNoStats here, while SectionEntity exposes its noStats field as
     * getNoStats.
     */
    private boolean noStats;
    private long orderField;
    private int shares;
    /**
     * subject, subjectKey and subjectKeyReadable are independent strings; none is derived from
     * another.
     */
    private String subject;
    private String subjectKey;
    private String subjectKeyReadable;
    private long time;
    private int views;
    private float zscore;

    public int getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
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

    public String getLink() {
        return link;
    }

    public boolean isNoStats() {
        return noStats;
    }

    public long getOrderField() {
        return orderField;
    }

    public int getShares() {
        return shares;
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

    public long getTime() {
        return time;
    }

    public int getViews() {
        return views;
    }

    public float getZscore() {
        return zscore;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNoStats(boolean noStats) {
        this.noStats = noStats;
    }

    public void setOrderField(long orderField) {
        this.orderField = orderField;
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
