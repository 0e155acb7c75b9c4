/*
 * Saves RssEpisodeDataBOX objects with a single native call per put. The four string property ids
 * are read from RssEpisodeDataBOX_ when the class loads, and the id that the call returns is
 * copied back onto the entity.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class RssEpisodeDataBOXCursor extends Cursor<RssEpisodeDataBOX> {
    private static final RssEpisodeDataBOX_.RssEpisodeDataBOXIdGetter idGetter = RssEpisodeDataBOX_.__ID_GETTER;
    private static final int keyId = RssEpisodeDataBOX_.key.id;
    private static final int hashId = RssEpisodeDataBOX_.hash.id;
    private static final int typeId = RssEpisodeDataBOX_.type.id;
    private static final int dataId = RssEpisodeDataBOX_.data.id;

    @Override
    public long getId(RssEpisodeDataBOX entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(RssEpisodeDataBOX entity) {
        String key = entity.key;
        // A null field gets key 0, which leaves its slot unused instead of writing a value.
        int keyKey = key != null ? keyId : 0;
        String hash = entity.hash;
        int hashKey = hash != null ? hashId : 0;
        String type = entity.type;
        int typeKey = type != null ? typeId : 0;
        String body = entity.data;
        int arrayKey = body != null ? dataId : 0;
        // All four strings fit in one collect400000 call, so flag 3 both opens and completes the
        // put. An id of 0 gets a newly assigned one, which is stored in entity.id and returned.
        long idx = collect400000(this.cursor, entity.id, 3, keyKey, key, hashKey, hash, typeKey, type, arrayKey, body);
        entity.id = idx;
        return idx;
    }

    static final class Factory implements CursorFactory<RssEpisodeDataBOX> {
        @Override
        public Cursor<RssEpisodeDataBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RssEpisodeDataBOXCursor(tx, cursor, boxStore);
        }
    }

    public RssEpisodeDataBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RssEpisodeDataBOX_.__INSTANCE, boxStore);
    }
}
