/*
 * Adds an episode's audio, transcript hash and status, listening, timing and RSS-source fields to
 * the inherited post data. Several accessor names read and write one shared field, so a write
 * through any of them is read back through all of them. The id goes through the inherited key
 * accessors and the subscriber count goes through the inherited rating accessors. The setters
 * store values unchanged and check nothing.
 */
package app.model;

import java.util.Date;
import java.util.List;

/**
 * A lesson or RSS episode. The names the player reads for an RSS episode's transcripts are names
 * of its transcript keys: artist the automatic one (the audio's hash), genre the customized one,
 * album the integrated one. Its audio URL is its link.
 */
public class Episode extends Post implements ResourceEntity {

    /**
     * Each transcript has its own status long next to its hash. This class stores whatever code it
     * is given and gives the codes no meaning.
     */
    private long at1Status;
    private long at2Status;
    private long at3Status;
    /**
     * Shared by getArtist, getAt1Key and getAudioUrlHash, so setArtist and setAudioUrlHash
     * overwrite each other.
     */
    private String audioUrlHash;
    private String bitrate;
    private String category;
    private String categoryKey;
    private List<String> collections;
    private long created;
    /**
     * Shared by getGenre, getCustomizedKey and getCustomizedHash, so these three always return the
     * same string.
     */
    private String customizedHash;
    private long customizedStatus;
    /**
     * Untyped payload; callers must cast what getData returns to the type they stored.
     */
    private Object data;
    private String description;
    private boolean downloaded;
    /**
     * duration and durationMs are set independently. Neither setter derives or updates the other,
     * so the two can disagree.
     */
    private int duration;
    private long durationMs;
    private long endedAt;
    private boolean finished;
    /**
     * Display text for the time, stored apart from the time long; setting one does not refresh the
     * other.
     */
    private String formatedTime;
    /**
     * Shared by getAlbum, getIntegratedKey and getIntergratedHash, so setAlbum and
     * setIntergratedHash overwrite each other.
     */
    private String intergratedHash;
    private long intergratedStatus;
    /**
     * Shared by getAudioUrl and getLink, so setAudioUrl and setLink overwrite each other.
     */
    private String link;
    /**
     * The listen counters have no range or overflow check, and their setters replace the count
     * rather than add to it.
     */
    private int listenCount;
    private int listenTotalTime;
    private long playedAt;
    private int position;
    private boolean premium;
    private String programKey;
    private String programKeyReadable;
    /**
     * setPubDate keeps the caller's Date object. Date is mutable, so later changes to that object
     * show through getPubDate.
     */
    private Date pubDate;
    private String rssId;
    private String rssName;
    /**
     * The size text and sizeBytes are independent; neither setter converts one into the other.
     */
    private String size;
    private long sizeBytes;
    /**
     * No order between startedAt and endedAt is checked.
     */
    private long startedAt;
    private String subject;
    private long time;

    public String getAlbum() {
        return intergratedHash;
    }

    public String getArtist() {
        return audioUrlHash;
    }

    /** The at1 and at3 transcripts are kept under the hash of the audio URL. */
    public String getAt1Key() {
        return audioUrlHash;
    }

    public String getAudioUrl() {
        return link;
    }

    public String getAudioUrlHash() {
        return audioUrlHash;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryKey() {
        return categoryKey;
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

    /** The customized transcript is kept under its hash. */
    public String getCustomizedKey() {
        return customizedHash;
    }

    public Object getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public String getGenre() {
        return customizedHash;
    }

    /** The episode's id is its key. */
    public String getId() {
        return getKey();
    }

    /** The integrated transcript is kept under its hash. */
    public String getIntegratedKey() {
        return intergratedHash;
    }

    public String getIntergratedHash() {
        return intergratedHash;
    }

    public String getLink() {
        return link;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getListenTotalTime() {
        return listenTotalTime;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getProgramKey() {
        return programKey;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getRssId() {
        return rssId;
    }

    public String getRssName() {
        return rssName;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getStartedAt() {
        return startedAt;
    }

    /** The subscriber count is the rating the object page shows and changes. */
    public int getSubscriberCount() {
        return getRating();
    }

    public long getTime() {
        return time;
    }

    public void setAlbum(String album) {
        this.intergratedHash = album;
    }

    public void setArtist(String artist) {
        this.audioUrlHash = artist;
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
        this.link = audioUrl;
    }

    public void setAudioUrlHash(String audioUrlHash) {
        this.audioUrlHash = audioUrlHash;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getCollections.
     */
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public void setGenre(String genre) {
        this.customizedHash = genre;
    }

    /**
     * Writes through the inherited setKey, so getKey and getId then both return the new value.
     */
    public void setId(String id) {
        setKey(id);
    }

    public void setIntergratedHash(String intergratedHash) {
        this.intergratedHash = intergratedHash;
    }

    public void setIntergratedStatus(long intergratedStatus) {
        this.intergratedStatus = intergratedStatus;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public void setListenTotalTime(int listenTotalTime) {
        this.listenTotalTime = listenTotalTime;
    }

    public void setPlayedAt(long playedAt) {
        this.playedAt = playedAt;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setProgramKeyReadable(String programKeyReadable) {
        this.programKeyReadable = programKeyReadable;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public void setRssId(String rssId) {
        this.rssId = rssId;
    }

    public void setRssName(String rssName) {
        this.rssName = rssName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Writes through the inherited setRating, so getSubscriberCount and getRating then read back
     * the same stored value.
     */
    public void setSubscriberCount(int subscriberCount) {
        setRating(subscriberCount);
    }

    public void setTime(long time) {
        this.time = time;
    }

}
