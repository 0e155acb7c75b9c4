/*
 * Stores a record's creation time, owner uid, object key and an optional RSS flag, with a getter
 * and setter for each.
 */
package com.obmelio.data.entity.firebase;

public class RssRecord extends BaseEntity {

    /**
     * Boxed so that an absent value can stay null. getIsRss turns null into false, so a record
     * whose flag was never set reads as not RSS.
     */
    private Boolean isRss;
    private long created;
    private String uid;
    private String objectKey;

    public long getCreated() {
        return created;
    }

    public boolean getIsRss() {
        return isRss != null ? isRss : false;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUid() {
        return uid;
    }


    public void setCreated(long created) {
        this.created = created;
    }

    public void setIsRss(Boolean isRss) {
        this.isRss = isRss;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
