/*
 * ObjectBox cursor for episode-to-collection join rows. Before writing, put saves any attached
 * rssEpisode or collection target that has no id yet, using a separate relation cursor closed
 * afterwards. A single collect call then stores addedTime and both target ids, and the returned id
 * is set on the entity before it is bound to the store. Factory creates the cursor for a
 * transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

@SuppressWarnings("unused")
public final class JoinItemWithCollectionBOXRssCursor extends Cursor<JoinItemWithCollectionBOXRss> {
    private final static JoinItemWithCollectionBOXRss_.IdGetter ID_GETTER = JoinItemWithCollectionBOXRss_.__ID_GETTER;
    private final static int __ID_addedTime = JoinItemWithCollectionBOXRss_.addedTime.id;
    private final static int __ID_rssEpisodeId = JoinItemWithCollectionBOXRss_.rssEpisodeId.id;
    private final static int __ID_collectionId = JoinItemWithCollectionBOXRss_.collectionId.id;

    public JoinItemWithCollectionBOXRssCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JoinItemWithCollectionBOXRss_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JoinItemWithCollectionBOXRss entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(JoinItemWithCollectionBOXRss entity) {
        // Put related targets that are not stored yet, so their ids are known
        ToOne<RssEpisodeBOX> rssEpisode = entity.rssEpisode;
        // True when an episode object is set but not yet stored; saving it first supplies the id
        // read by getTargetId below.
        if (rssEpisode != null && rssEpisode.internalRequiresPutTarget()) {
            Cursor cursor = getRelationTargetCursor(RssEpisodeBOX.class);
            try {
                rssEpisode.internalPutTarget(cursor);
            } finally {
                // The finally block releases the relation cursor whether or not the target put
                // succeeds.
                cursor.close();
            }
        }
        ToOne<CollectionBOXRss> collection = entity.collection;
        // Repeats the step for the collection target through a CollectionBOXRss cursor.
        if (collection != null && collection.internalRequiresPutTarget()) {
            Cursor cursor = getRelationTargetCursor(CollectionBOXRss.class);
            try {
                collection.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }
        // Both target ids go into long slots after the puts above; flag 3 marks this as the first
        // and last call of the put.
        long __id1 = collect313311(cursor, entity.id, 3,
                0, null, 0, null, 0, null, 0, null,
                __ID_addedTime, entity.addedTime,
                __ID_rssEpisodeId, entity.rssEpisode.getTargetId(),
                __ID_collectionId, entity.collection.getTargetId(),
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        entity.id = __id1;

        // Attaches the store so the entity's relations can load their targets later.
        attachEntity(entity);
        return __id1;
    }

    private void attachEntity(JoinItemWithCollectionBOXRss entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<JoinItemWithCollectionBOXRss> {
        @Override
        public Cursor<JoinItemWithCollectionBOXRss> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JoinItemWithCollectionBOXRssCursor(tx, cursor, boxStore);
        }
    }
}
