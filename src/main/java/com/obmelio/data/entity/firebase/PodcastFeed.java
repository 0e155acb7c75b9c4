/*
 * Maps a feed record onto fields for its link, episode count, creation Timestamp, transcript URL
 * and an auto-update flag, each with a plain getter and setter and no validation.
 */
package com.obmelio.data.entity.firebase;

import com.google.firebase.Timestamp;

/**
 * Firestore's IgnoreExtraProperties makes document fields with no matching property be skipped
 * silently when converting to this class, instead of logging a warning.
 */
@com.google.firebase.firestore.IgnoreExtraProperties
public class PodcastFeed  extends BaseEntity {

    private String link;

    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int episodes;

    /**
     * Uses Firebase's Timestamp type and stays null until set.
     */
    private Timestamp created;

    private String transcriptUrl;

    private boolean autoUpdateEpisodes;

    public Timestamp getCreated() {
        return created;
    }

    public int getEpisodes() {
        return episodes;
    }

    public String getLink() {
        return link;
    }

    public String getTranscriptUrl() {
        return transcriptUrl;
    }

    public boolean isAutoUpdateEpisodes() {
        return autoUpdateEpisodes;
    }

    public void setAutoUpdateEpisodes(boolean autoUpdateEpisodes) {
        this.autoUpdateEpisodes = autoUpdateEpisodes;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTranscriptUrl(String transcriptUrl) {
        this.transcriptUrl = transcriptUrl;
    }

}
