/*
 * ObjectBox join entity linking one RssEpisodeBOX to one CollectionBOXRss with the time the link
 * was added; both sides are ToOne relations stored as target ids.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class JoinItemWithCollectionBOXRss {

    public long id;

    public long addedTime;

    public ToOne<RssEpisodeBOX> rssEpisode = new ToOne<>(this, JoinItemWithCollectionBOXRss_.rssEpisodeRelation);

    public ToOne<CollectionBOXRss> collection = new ToOne<>(this, JoinItemWithCollectionBOXRss_.collectionRelation);

    /** Set by the cursor when the entity is put. */
    transient BoxStore __boxStore;
}
