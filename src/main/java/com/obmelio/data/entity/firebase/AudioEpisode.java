/*
 * Holds one audio item's record as plain mutable state: string identifiers and hashes, long
 * timestamps, long status values and a list of collection names. Each field is exposed through a
 * bean-style getter and setter, with no validation and no derived values. Fields that are never
 * set keep Java defaults, so the strings and the list start null and every long starts at 0. It
 * extends BaseEntity.
 */
package com.obmelio.data.entity.firebase;

import java.util.List;

public class AudioEpisode extends BaseEntity {

    /**
     * audioUrlHash and audioUrl are set independently, and nothing here recomputes the hash when
     * the URL changes.
     */
    private String audioUrlHash;
    private String audioUrl;
    private String rssId;
    private String rssName;
    private String uid;
    /**
     * pubDate and created are raw longs with no unit or time zone applied here, so every writer
     * and reader must agree on one.
     */
    private long pubDate;
    private long created;

    /**
     * Each hash has a matching status below: intergratedHash goes with intergratedStatus, and
     * customizedHash goes with customizedStatus. The pairs are stored as separate fields, and
     * nothing keeps them in step.
     */
    private String intergratedHash;
    private String customizedHash;

    private long intergratedStatus;
    private long customizedStatus;

    /**
     * The three at*Status values are independent longs, each 0 until its setter writes it.
     */
    private long at1Status;
    private long at2Status;
    private long at3Status;

    /**
     * The setter stores the caller's list itself, and the getter returns that same reference, so a
     * change made through either side is seen by both; null is accepted.
     */
    private List<String> collections;

    public long getAt1Status() {
        return at1Status;
    }

    public long getAt2Status() {
        return at2Status;
    }

    public long getAt3Status() {
        return at3Status;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioUrlHash() {
        return audioUrlHash;
    }

    public List<String> getCollections() {
        return collections;
    }

    public long getCreated() {
        return created;
    }

    public String getCustomizedHash() {
        return customizedHash;
    }

    public long getCustomizedStatus() {
        return customizedStatus;
    }

    public String getIntergratedHash() {
        return intergratedHash;
    }

    public long getIntergratedStatus() {
        return intergratedStatus;
    }

    public long getPubDate() {
        return pubDate;
    }

    public String getRssId() {
        return rssId;
    }

    public String getRssName() {
        return rssName;
    }

    public String getUid() {
        return uid;
    }

    public void setAt1Status(long at1Status) {
        this.at1Status = at1Status;
    }

    public void setAt2Status(long at2Status) {
        this.at2Status = at2Status;
    }

    public void setAt3Status(long at3Status) {
        this.at3Status = at3Status;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAudioUrlHash(String audioUrlHash) {
        this.audioUrlHash = audioUrlHash;
    }

    public void setCollections(List<String> collections) {
        this.collections = collections;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setCustomizedHash(String customizedHash) {
        this.customizedHash = customizedHash;
    }

    public void setCustomizedStatus(long customizedStatus) {
        this.customizedStatus = customizedStatus;
    }

    public void setIntergratedHash(String intergratedHash) {
        this.intergratedHash = intergratedHash;
    }

    public void setIntergratedStatus(long intergratedStatus) {
        this.intergratedStatus = intergratedStatus;
    }

    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    public void setRssId(String rssId) {
        this.rssId = rssId;
    }

    public void setRssName(String rssName) {
        this.rssName = rssName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
