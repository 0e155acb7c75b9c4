/*
 * ObjectBox cursor that stores CollectionBOXRss objects in a single native call carrying key, name
 * and created. After the put it sets entity.id from the result, attaches the store to the entity
 * and applies queued changes to the items relation. Factory creates the cursor for a given
 * transaction and native handle.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

@SuppressWarnings("unused")
public final class CollectionBOXRssCursor extends Cursor<CollectionBOXRss> {
    private final static CollectionBOXRss_.CollectionBOXRssIdGetter ID_GETTER = CollectionBOXRss_.__ID_GETTER;
    private final static int __ID_key = CollectionBOXRss_.key.id;
    private final static int __ID_name = CollectionBOXRss_.name.id;
    private final static int __ID_created = CollectionBOXRss_.created.id;

    public CollectionBOXRssCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CollectionBOXRss_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CollectionBOXRss entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CollectionBOXRss entity) {
        String key = entity.key;
        // Null strings get property id 0, which makes collect ignore the slot rather than write a
        // value.
        int __id2 = key != null ? __ID_key : 0;
        String name = entity.name;
        int __id3 = name != null ? __ID_name : 0;
        // Flag 3 makes this one call open and complete the put; when entity.id is 0 the returned
        // id is newly assigned.
        long __id1 = collect313311(cursor, entity.id, 3,
                __id2, key, __id3, name,
                0, null, 0, null,
                __ID_created, entity.created,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        entity.id = __id1;

        attachEntity(entity);
        // Placed after entity.id is set, since pending join rows can only reference a stored
        // collection id.
        checkApplyToManyToDb(entity.items, JoinItemWithCollectionBOXRss.class);
        return __id1;
    }

    private void attachEntity(CollectionBOXRss entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<CollectionBOXRss> {
        @Override
        public Cursor<CollectionBOXRss> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CollectionBOXRssCursor(tx, cursor, boxStore);
        }
    }
}
