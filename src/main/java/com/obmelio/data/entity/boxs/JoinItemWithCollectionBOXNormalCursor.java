/*
 * ObjectBox cursor for lesson-to-collection join rows. put first saves any ToOne target that is
 * attached but not yet stored, each through its own relation cursor, so both target ids exist. It
 * then writes addedTime and the two target ids in one collect call, copies the new id onto the
 * entity and binds the entity to the store. Factory builds the cursor for a transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

@SuppressWarnings("unused")
public final class JoinItemWithCollectionBOXNormalCursor extends Cursor<JoinItemWithCollectionBOXNormal> {
    private final static JoinItemWithCollectionBOXNormal_.JoinItemWithCollectionBOXNormalIdGetter ID_GETTER = JoinItemWithCollectionBOXNormal_.__ID_GETTER;
    private final static int __ID_addedTime = JoinItemWithCollectionBOXNormal_.addedTime.id;
    private final static int __ID_lessonId = JoinItemWithCollectionBOXNormal_.lessonId.id;
    private final static int __ID_collectionId = JoinItemWithCollectionBOXNormal_.collectionId.id;

    public JoinItemWithCollectionBOXNormalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JoinItemWithCollectionBOXNormal_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(JoinItemWithCollectionBOXNormal entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(JoinItemWithCollectionBOXNormal entity) {
        // Put related targets that are not stored yet, so their ids are known
        ToOne<LessonBOX> lesson = entity.lesson;
        // Holds when a lesson object is attached but not yet stored; putting it here gives it the
        // id that getTargetId reads further down.
        if (lesson != null && lesson.internalRequiresPutTarget()) {
            Cursor cursor = getRelationTargetCursor(LessonBOX.class);
            try {
                lesson.internalPutTarget(cursor);
            } finally {
                // Closed in finally so the relation cursor is released even if putting the target
                // throws.
                cursor.close();
            }
        }
        ToOne<CollectionBOXNormal> collection = entity.collection;
        // Same step for the collection side, through a cursor of the CollectionBOXNormal box.
        if (collection != null && collection.internalRequiresPutTarget()) {
            Cursor cursor = getRelationTargetCursor(CollectionBOXNormal.class);
            try {
                collection.internalPutTarget(cursor);
            } finally {
                cursor.close();
            }
        }
        // getTargetId is read only after the target puts above, so a just-saved target contributes
        // its fresh id; flag 3 makes this a complete single-call put.
        long __id1 = collect313311(cursor, entity.id, 3,
                0, null, 0, null, 0, null, 0, null,
                __ID_addedTime, entity.addedTime,
                __ID_lessonId, entity.lesson.getTargetId(),
                __ID_collectionId, entity.collection.getTargetId(),
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0);
        entity.id = __id1;

        // Gives the entity's relations the store for later lookups of their targets.
        attachEntity(entity);
        return __id1;
    }

    private void attachEntity(JoinItemWithCollectionBOXNormal entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<JoinItemWithCollectionBOXNormal> {
        @Override
        public Cursor<JoinItemWithCollectionBOXNormal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new JoinItemWithCollectionBOXNormalCursor(tx, cursor, boxStore);
        }
    }
}
