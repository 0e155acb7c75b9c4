/*
 * Holds one RSS episode's key, names, dates, audio and image data and hash strings, plus a ToMany
 * link to JoinItemWithCollectionBOXRss entries.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class RssEpisodeBOX {
    /**
     * transient keeps the store reference out of Java serialization.
     */
    transient BoxStore __boxStore;

    public long id;

    public String key;
    public String name;
    public String pubDate;
    public long created;
    public String audioUrl;
    public String rssId;
    public String audioUrlHash;
    public String image;
    public String intergratedHash;
    public String customizedHash;
    public String rssName;

    /**
     * Built from this entity and RssEpisodeBOX_.collectionsRelation, so each instance starts with
     * its own relation object.
     */
    public ToMany<JoinItemWithCollectionBOXRss> collections = new ToMany<>(this, RssEpisodeBOX_.collectionsRelation);
}
