/*
 * Stores one memo card's content (front, back, examples, IPA, part of speech, audios, price) and
 * its review schedule (due, interval, factor, lapses, reviews, queue, type). Most accessors are
 * aliases, so one field is changed under many names: front is also account, language and card id;
 * ipa is title and description; pos is slug and topic; back is summary and images; examples is
 * author and links; audios is tags and hashtags; factor is rating and ease factor; interval is
 * duration; lapses is position; reviews is likes and views; type is shares and status;
 * creationTime is createdAt.
 */
package app.model;

import java.util.List;

/**
 * A memo card. The names its other callers use (the presenters' account, description, topic ...,
 * the memo list's language, title, slug ...) are names of the same memo fields. The review
 * session's names are the schedule the memo is synced with: updatedAt the due time, publishedAt
 * the time of the last answer (modificationTime), likes the run of reviews, shares the status.
 */
public class CardModel {

    /**
     * getAudios returns the same list object it was set with, and getTags returns that object too,
     * so a change made through getTags also shows in getAudios.
     */
    private List<String> audios;
    private String back;
    private long creationTime;
    private float daysBetweenReviews;
    /**
     * due and lastUpdated are separate longs, so moving the due time through setUpdatedAt leaves
     * lastUpdated unchanged.
     */
    private long due;
    private String examples;
    /**
     * factor is one float written by setFactor, setEaseFactor and setRating, so the last of these
     * calls sets the value.
     */
    private float factor;
    private String front;
    private int interval;
    private String ipa;
    /**
     * key is the value that both getKey and getFirebaseKey return, and both setKey and
     * setFirebaseKey write it.
     */
    private String key;
    private int lapses;
    private long lastUpdated;
    private long modificationTime;
    private String pos;
    private String price;
    /**
     * queue and type are plain ints with no range check; setShares and setStatus also overwrite
     * type.
     */
    private int queue;
    private int reviews;
    private int type;

    public List<String> getAudios() {
        return audios;
    }

    public String getAuthor() {
        return examples;
    }

    public String getBack() {
        return back;
    }

    /** The card's id in the local store is its front. */
    public String getCardId() {
        return front;
    }

    public long getCreatedAt() {
        return creationTime;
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

    public int getDuration() {
        return interval;
    }

    public String getExamples() {
        return examples;
    }

    public float getFactor() {
        return factor;
    }

    /** The card's key in the Realtime Database, the same as getKey(). */
    public String getFirebaseKey() {
        return key;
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

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return front;
    }

    public int getLapses() {
        return lapses;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public int getLikes() {
        return reviews;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getPos() {
        return pos;
    }

    public int getPosition() {
        return lapses;
    }

    public String getPrice() {
        return price;
    }

    public long getPublishedAt() {
        return modificationTime;
    }

    public int getQueue() {
        return queue;
    }

    public float getRating() {
        return factor;
    }

    public int getReviews() {
        return reviews;
    }

    public int getShares() {
        return type;
    }

    public String getSlug() {
        return pos;
    }

    public String getSummary() {
        return back;
    }

    public List<String> getTags() {
        return audios;
    }

    public String getTitle() {
        return ipa;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return due;
    }

    public int getViews() {
        return reviews;
    }

    /**
     * Setting the account overwrites front, so account, language and card id change together;
     * setAccount("x") makes getFront() return "x".
     */
    public void setAccount(String account) {
        this.front = account;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }

    public void setAuthor(String author) {
        this.examples = author;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCreatedAt(long createdAt) {
        this.creationTime = createdAt;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDaysBetweenReviews(float daysBetweenReviews) {
        this.daysBetweenReviews = daysBetweenReviews;
    }

    /**
     * Description and title both write ipa, so setting one replaces the other and the IPA text.
     */
    public void setDescription(String description) {
        this.ipa = description;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public void setDuration(int duration) {
        this.interval = duration;
    }

    public void setEaseFactor(float easeFactor) {
        this.factor = easeFactor;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setFirebaseKey(String firebaseKey) {
        this.key = firebaseKey;
    }

    public void setFront(String front) {
        this.front = front;
    }

    /**
     * Hashtags, tags and audios are one list, and the last of these setters called decides all
     * three.
     */
    public void setHashtags(List<String> hashtags) {
        this.audios = hashtags;
    }

    /**
     * Images writes back, so setImages replaces the back text and the summary.
     */
    public void setImages(String images) {
        this.back = images;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIpa(String ipa) {
        this.ipa = ipa;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.front = language;
    }

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLikes(int likes) {
        this.reviews = likes;
    }

    /**
     * Links replaces examples, the same field that getAuthor reads.
     */
    public void setLinks(String links) {
        this.examples = links;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Position writes lapses, so placing a card this way also changes its lapse count;
     * setPosition(3) makes getLapses() return 3.
     */
    public void setPosition(int position) {
        this.lapses = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishedAt(long publishedAt) {
        this.modificationTime = publishedAt;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setRating(float rating) {
        this.factor = rating;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setShares(int shares) {
        this.type = shares;
    }

    public void setSlug(String slug) {
        this.pos = slug;
    }

    /**
     * Status and shares both write type, the same int that getType returns.
     */
    public void setStatus(int status) {
        this.type = status;
    }

    public void setSummary(String summary) {
        this.back = summary;
    }

    public void setTags(List<String> tags) {
        this.audios = tags;
    }

    public void setTitle(String title) {
        this.ipa = title;
    }

    public void setTopic(String topic) {
        this.pos = topic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.due = updatedAt;
    }

    /**
     * Views writes reviews, which likes shares; setViews(10) makes getLikes() and getReviews()
     * both return 10.
     */
    public void setViews(int views) {
        this.reviews = views;
    }

}
