package com.obmelio.data.entity.firebase;

import java.util.List;

/**
 * Stands alone with no superclass, unlike Flashcard. It keeps the same scheduling fields but has
 * audios as a list and a phraseFields string, and lacks ipa, pos, uid and lastUpdated. Every
 * member is a plain accessor.
 */
public class LegacyFlashcard {

    /**
     * audios is a List, and setAudios stores the reference it receives, so later changes to that
     * list show through this object.
     */
    private List<String> audios;
    private String back;
    private long creationTime;
    /**
     * daysBetweenReviews and factor are floats, and interval, lapses and reviews are ints; all of
     * them start at zero.
     */
    private float daysBetweenReviews;
    private long due;
    private String examples;
    private float factor;
    private String front;
    private int interval;
    private int lapses;
    private long modificationTime;
    private String phraseFields;
    /**
     * queue and type are raw ints with no range check against the CardQueue or CardStatus ids.
     */
    private int queue;
    private int reviews;
    private int type;

    public List<String> getAudios() {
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

    public int getLapses() {
        return lapses;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getPhraseFields() {
        return phraseFields;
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

    public void setAudios(List<String> audios) {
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

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPhraseFields(String phraseFields) {
        this.phraseFields = phraseFields;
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

}
