/*
 * Saves SubjectStateBOX objects with one native call per put, using the key and isOpened property
 * ids read from SubjectStateBOX_. The id the store returns is copied back to the entity.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SubjectStateBOXCursor extends Cursor<SubjectStateBOX> {
    private static final SubjectStateBOX_.SubjectStateBOXIdGetter idGetter = SubjectStateBOX_.__ID_GETTER;
    private static final int keyId = SubjectStateBOX_.key.id;
    private static final int isOpenedId = SubjectStateBOX_.isOpened.id;

    @Override
    public long getId(SubjectStateBOX entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SubjectStateBOX entity) {
        String key = entity.key;
        int keyKey = key != null ? keyId : 0;
        // The boolean travels in a long slot as 1 or 0, since the call has no boolean slot. Unused
        // slots carry key 0, and flag 3 makes this single call the whole put.
        long idx = collect313311(this.cursor, entity.id, 3, keyKey, key, 0, null, 0, null, 0, null, isOpenedId, entity.isOpened ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = idx;
        return idx;
    }

    static final class Factory implements CursorFactory<SubjectStateBOX> {
        @Override
        public Cursor<SubjectStateBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubjectStateBOXCursor(tx, cursor, boxStore);
        }
    }

    public SubjectStateBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubjectStateBOX_.__INSTANCE, boxStore);
    }
}
