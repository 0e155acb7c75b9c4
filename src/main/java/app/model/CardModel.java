package app.model;

import java.util.List;

public class CardModel {

    private String account;
    private List<String> audios;
    private String author;
    private String back;
    private long createdAt;
    private long creationTime;
    private float daysBetweenReviews;
    private String description;
    private long due;
    private int duration;
    private float easeFactor;
    private String examples;
    private float factor;
    private String front;
    private List<String> hashtags;
    private String images;
    private int interval;
    private String ipa;
    private String key;
    private String language;
    private int lapses;
    private long lastUpdated;
    private int likes;
    private String links;
    private long modificationTime;
    private String pos;
    private int position;
    private String price;
    private long publishedAt;
    private int queue;
    private float rating;
    private int reviews;
    private int shares;
    private String slug;
    private int status;
    private String summary;
    private List<String> tags;
    private String title;
    private String topic;
    private int type;
    private long updatedAt;
    private int views;

    public List<String> getAudios() {
        return audios;
    }

    public String getAuthor() {
        return author;
    }

    public String getBack() {
        return back;
    }

    /** The card's id in the local store is its front. */
    public String getCardId() {
        return front;
    }

    public long getCreatedAt() {
        return createdAt;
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
        return duration;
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
        return language;
    }

    public int getLapses() {
        return lapses;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public int getLikes() {
        return likes;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getPos() {
        return pos;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public int getQueue() {
        return queue;
    }

    public float getRating() {
        return rating;
    }

    public int getReviews() {
        return reviews;
    }

    public int getShares() {
        return shares;
    }

    public String getSlug() {
        return slug;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getViews() {
        return views;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAudios(List<String> audios) {
        this.audios = audios;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDaysBetweenReviews(float daysBetweenReviews) {
        this.daysBetweenReviews = daysBetweenReviews;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEaseFactor(float easeFactor) {
        this.easeFactor = easeFactor;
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

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public void setImages(String images) {
        this.images = images;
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
        this.language = language;
    }

    public void setLapses(int lapses) {
        this.lapses = lapses;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViews(int views) {
        this.views = views;
    }

}
