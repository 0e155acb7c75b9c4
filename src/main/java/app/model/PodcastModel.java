/*
 * Stores a feed's identity, artwork, link, creation time, episode count and episode list, and
 * exposes some of them under ItemModel's accessor names rather than under their own field names.
 * Each setter writes exactly one field, with no checks.
 */
package app.model;

import java.util.List;

/**
 * A user's feed. The names the feed header reads are names of the feed's fields: enabled the
 * auto-update flag, priority the episode count, text the transcript document's address.
 */
public class PodcastModel implements ItemModel {

    private boolean autoUpdateEpisodes;
    private long created;
    private int episodes;
    /**
     * setId writes this separate id field, not key, so getKey reflects only what setKey stored.
     */
    private String id;
    private String image;
    /**
     * Held and returned by reference; a caller that changes the returned list changes the feed's
     * list.
     */
    private List<EpisodeItemModel> items;
    private String key;
    private String link;
    private String name;
    private String readableKey;
    private String transcriptUrl;

    public long getCreated() {
        return created;
    }

    public boolean isEnabled() {
        return autoUpdateEpisodes;
    }

    public String getImage() {
        return image;
    }

    public List<EpisodeItemModel> getItems() {
        return items;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the episode count, not a rank: after setEpisodes(12), getPriority returns 12.
     */
    public int getPriority() {
        return episodes;
    }

    public String getReadableKey() {
        return readableKey;
    }

    public String getText() {
        return transcriptUrl;
    }

    public void setAutoUpdateEpisodes(boolean autoUpdateEpisodes) {
        this.autoUpdateEpisodes = autoUpdateEpisodes;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

    public void setTranscriptUrl(String transcriptUrl) {
        this.transcriptUrl = transcriptUrl;
    }

}
