/*
 * ObjectBox cursor for ItemStateBOX: put packs the key and both flags into one collect313311 call,
 * writes the returned id to entity.id and returns it, and Factory builds the cursor for a
 * transaction.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.internal.CursorFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

@SuppressWarnings("unused")
public final class ItemStateBOXCursor extends Cursor<ItemStateBOX> {
    private final static ItemStateBOX_.ItemStateBOXIdGetter ID_GETTER = ItemStateBOX_.__ID_GETTER;
    private final static int __ID_key = ItemStateBOX_.key.id;
    private final static int __ID_isOpened = ItemStateBOX_.isOpened.id;
    private final static int __ID_isDownloaded = ItemStateBOX_.isDownloaded.id;

    public ItemStateBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ItemStateBOX_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ItemStateBOX entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ItemStateBOX entity) {
        String key = entity.key;
        // Property id 0 for a null key makes the call skip the string slot.
        int __id2 = key != null ? __ID_key : 0;
        // Booleans travel in long slots as 1L or 0L, so isOpened true and isDownloaded false
        // arrive as 1 and 0; flag 3 makes this one call both start and finish the put.
        long __id1 = collect313311(cursor, entity.id, 3,
                __id2, key, 0, null, 0, null, 0, null,
                __ID_isOpened, entity.isOpened ? 1L : 0L,
                __ID_isDownloaded, entity.isDownloaded ? 1L : 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = __id1;

        return __id1;
    }

    static final class Factory implements CursorFactory<ItemStateBOX> {
        @Override
        public Cursor<ItemStateBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ItemStateBOXCursor(tx, cursor, boxStore);
        }
    }
}
