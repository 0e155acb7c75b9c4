/*
 * Card record that inherits key and readableKey from KeyedEntity and adds text fields, review
 * counters and scheduling values. Every member is a plain getter or setter.
 */
package com.obmelio.data.entity.firebase;

public class Flashcard extends KeyedEntity {

    /**
     * Unlike LegacyFlashcard's List<String>, audios here is a single string.
     */
    private String audios;
    private String back;
    private long creationTime;
    /**
     * daysBetweenReviews and factor are floats, while interval is an int, so nothing here ties the
     * interval to the float day count.
     */
    private float daysBetweenReviews;
    /**
     * due, creationTime, lastUpdated and modificationTime are longs that start at 0, and this
     * class never updates any of them on its own.
     */
    private long due;
    private String examples;
    private float factor;
    private String front;
    private int interval;
    private String ipa;
    private int lapses;
    private long lastUpdated;
    private long modificationTime;
    private String pos;
    /**
     * queue holds a raw int. The ids from CardQueue.getID() run from -3 to 2, but no range check
     * happens here.
     */
    private int queue;
    private int reviews;
    /**
     * type also holds a raw int; CardStatus ids run from 0 to 2, and nothing converts between the
     * two.
     */
    private int type;
    private String uid;

    public String getAudios() {
        return audios;
    }

    public String getBack() {
        return back;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public float getDaysBetweenReviews() {
        return daysBetweenReviews;
    }

    public long getDue() {
        return due;
    }

    public String getExamples() {
        return examples;
    }

    public float getFactor() {
        return factor;
    }

    public String getFront() {
        return front;
    }

    public int getInterval() {
        return interval;
    }

    public String getIpa() {
        return ipa;
    }

    public int getLapses() {
        return lapses;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getPos() {
        return pos;
    }

    public int getQueue() {
        return queue;
    }

    public int getReviews() {
        return reviews;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDaysBetweenReviews(float daysBetweenReviews) {
        this.daysBetweenReviews = daysBetweenReviews;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIpa(String ipa) {
        this.ipa = ipa;
    }

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
