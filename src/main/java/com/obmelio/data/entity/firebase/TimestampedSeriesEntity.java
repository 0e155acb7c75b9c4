/*
 * Like SeriesEntity, but created is a Firebase Timestamp that starts as null. The annotation makes
 * Firestore mapping ignore unknown properties.
 */
package com.obmelio.data.entity.firebase;

import com.google.firebase.Timestamp;

@com.google.firebase.firestore.IgnoreExtraProperties
public class TimestampedSeriesEntity extends BaseEntity {
    private Timestamp created;
    private int episodes;

    public Timestamp getCreated() {
        return created;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }
}
