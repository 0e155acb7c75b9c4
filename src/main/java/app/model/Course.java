/*
 * Holds one course's author, texts, price, tags, counters and timestamps as a mutable bean, with
 * one getter and one setter per field. Nothing is computed or checked: every setter stores its
 * argument as given, so null strings and negative counts pass through. The ints, longs and float
 * start at zero and the references start at null until they are set.
 */
package app.model;

import java.util.List;

public class Course {

    private String author;
    /**
     * The three timestamps are plain longs. The class gives them no unit and does not check any
     * order between createdAt, publishedAt and updatedAt.
     */
    private long createdAt;
    private int duration;
    private String key;
    private String language;
    private int likes;
    private int position;
    /**
     * Price is kept as text, so this class never parses it or compares it as a number.
     */
    private String price;
    private long publishedAt;
    /**
     * The rating is a float, and its setter enforces no range.
     */
    private float rating;
    private int shares;
    private String slug;
    private String summary;
    /**
     * setTags keeps the caller's list reference and getTags returns that same list, so a change
     * made through either one changes this course's tags.
     */
    private List<String> tags;
    private String title;
    private long updatedAt;
    private int views;

    public String getAuthor() {
        return author;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDuration() {
        return duration;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public int getLikes() {
        return likes;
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

    public float getRating() {
        return rating;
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

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getViews() {
        return views;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLikes(int likes) {
        this.likes = likes;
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

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setSlug(String slug) {
        this.slug = slug;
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

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViews(int views) {
        this.views = views;
    }

}
