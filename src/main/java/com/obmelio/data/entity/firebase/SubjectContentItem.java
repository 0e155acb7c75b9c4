/*
 * Extends ContentItem, so it inherits the category, program and time fields, and adds subject
 * naming, engagement counters and a float score. All new members are plain accessors.
 */
package com.obmelio.data.entity.firebase;

public class SubjectContentItem extends ContentItem {
    /**
     * The counters are ints that start at 0, and nothing here stops them from going negative or
     * increments them.
     */
    private int comments;
    private int downloads;
    private int favorites;
    private int shares;
    /**
     * subjectKeyReadable, subjectKeyV2 and subjectName are set independently, in the same way as
     * the category and program fields inherited from ContentItem.
     */
    private String subjectKeyReadable;
    private String subjectKeyV2;
    private String subjectName;
    private int views;
    /**
     * zscore is stored as given and not computed from the counters.
     */
    private float zscore;

    public int getComments() {
        return comments;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getShares() {
        return shares;
    }

    public String getSubjectKeyReadable() {
        return subjectKeyReadable;
    }

    public String getSubjectKeyV2() {
        return subjectKeyV2;
    }

    public String getSubjectName() {
        return subjectName;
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

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setShares(int shares) {
        this.shares = shares;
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

    public void setViews(int views) {
        this.views = views;
    }

    public void setZscore(float zscore) {
        this.zscore = zscore;
    }
}
