/*
 * Extends BaseEntity with category and program naming, a description, a link, and three long
 * values for ordering and time. Every accessor just reads or writes its field, so nothing here
 * derives one value from another or validates it.
 */
package com.obmelio.data.entity.firebase;

public class ContentItem extends BaseEntity {
    /**
     * categoryKeyReadable, categoryKeyV2 and categoryName are set on their own, and nothing keeps
     * them consistent with each other; the three program fields work the same way.
     */
    private String categoryKeyReadable;
    private String categoryKeyV2;
    private String categoryName;
    private String description;
    /**
     * formatedTime is a separate string that is not computed from time here, so the two can
     * disagree unless callers set both.
     */
    private String formatedTime;
    private String link;
    /**
     * orderField is a plain long that starts at 0 when never set.
     */
    private long orderField;
    private String programKeyReadable;
    private String programKeyV2;
    private String programName;
    /**
     * time and updated also start at 0 if they are never set.
     */
    private long time;
    private long updated;

    public String getCategoryKeyReadable() {
        return categoryKeyReadable;
    }

    public String getCategoryKeyV2() {
        return categoryKeyV2;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getLink() {
        return link;
    }

    public long getOrderField() {
        return orderField;
    }

    public String getProgramKeyReadable() {
        return programKeyReadable;
    }

    public String getProgramKeyV2() {
        return programKeyV2;
    }

    public String getProgramName() {
        return programName;
    }

    public long getTime() {
        return time;
    }

    public long getUpdated() {
        return updated;
    }

    public void setCategoryKeyReadable(String categoryKeyReadable) {
        this.categoryKeyReadable = categoryKeyReadable;
    }

    public void setCategoryKeyV2(String categoryKeyV2) {
        this.categoryKeyV2 = categoryKeyV2;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrderField(long orderField) {
        this.orderField = orderField;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
