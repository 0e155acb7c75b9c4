/*
 * Adds a long creation time and an int episode count to BaseEntity; both start at 0.
 */
package com.obmelio.data.entity.firebase;

public class SeriesEntity extends BaseEntity {
    private long created;
    private int episodes;

    public long getCreated() {
        return created;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }
}
