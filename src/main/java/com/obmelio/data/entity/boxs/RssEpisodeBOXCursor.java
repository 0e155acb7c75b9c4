/*
 * Saves RssEpisodeBOX objects through the native cursor. Its eleven stored values are spread over
 * three chained native calls that together form one put. The returned id is written back to the
 * entity, the store is attached, and the episode's collections to-many is applied.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes RssEpisodeBOX objects through the native cursor; the property ids are read from
 * RssEpisodeBOX_ once, when the class loads.
 */
public final class RssEpisodeBOXCursor extends Cursor<RssEpisodeBOX> {
    /**
     * Property ids are copied into static ints so each put reads plain constants instead of going
     * back to RssEpisodeBOX_.
     */
    private static final RssEpisodeBOX_.RssEpisodeBOXIdGetter idGetter = RssEpisodeBOX_.__ID_GETTER;
    private static final int keyId = RssEpisodeBOX_.key.id;
    private static final int nameId = RssEpisodeBOX_.name.id;
    private static final int imageId = RssEpisodeBOX_.image.id;
    private static final int audioUrlId = RssEpisodeBOX_.audioUrl.id;
    private static final int audioUrlHashId = RssEpisodeBOX_.audioUrlHash.id;
    private static final int intergratedHashId = RssEpisodeBOX_.intergratedHash.id;
    private static final int customizedHashId = RssEpisodeBOX_.customizedHash.id;
    private static final int createdId = RssEpisodeBOX_.created.id;
    private static final int pubDateId = RssEpisodeBOX_.pubDate.id;
    private static final int rssIdId = RssEpisodeBOX_.rssId.id;
    private static final int rssNameId = RssEpisodeBOX_.rssName.id;

    /**
     * Gives the entity its store reference so its relations can be resolved after the put.
     */
    private void attachBoxStore(RssEpisodeBOX object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    @Override
    public long getId(RssEpisodeBOX entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(RssEpisodeBOX entity) {
        // Each key is the property id when the field is set and 0 when it is null, so a null
        // string fills an unused slot.
        String byKey = entity.key;
        int keyKey = byKey != null ? keyId : 0;
        String name = entity.name;
        int nameKey = name != null ? nameId : 0;
        String image = entity.image;
        int imageKey = image != null ? imageId : 0;
        String url = entity.audioUrl;
        int urlKey = url != null ? audioUrlId : 0;
        // Flag 1 opens the put with the first four strings, with the id passed as 0; only the
        // final call carries the entity id.
        collect400000(this.cursor, 0L, 1, keyKey, byKey, nameKey, name, imageKey, image, urlKey, url);
        String urlHash = entity.audioUrlHash;
        int urlHashKey = urlHash != null ? audioUrlHashId : 0;
        String inter = entity.intergratedHash;
        int interKey = inter != null ? intergratedHashId : 0;
        String custom = entity.customizedHash;
        int customKey = custom != null ? customizedHashId : 0;
        String pubDate = entity.pubDate;
        int pubDateKey = pubDate != null ? pubDateId : 0;
        // Flag 0 continues the same put with the audio hash, both other hashes and pubDate.
        collect400000(this.cursor, 0L, 0, urlHashKey, urlHash, interKey, inter, customKey, custom, pubDateKey, pubDate);
        String rssId = entity.rssId;
        int rssIdKey = rssId != null ? rssIdId : 0;
        String rssName = entity.rssName;
        int rssNameKey = rssName != null ? rssNameId : 0;
        // Flag 2 completes the put with rssId, rssName and created. Created is always sent because
        // a primitive long cannot be null. With entity.id 0 the store assigns a new id; otherwise
        // it writes under the existing one.
        long idx3 = collect313311(this.cursor, entity.id, 2, rssIdKey, rssId, rssNameKey, rssName, 0, null, 0, null, createdId, entity.created, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.id = idx3;
        attachBoxStore(entity);
        // Runs after the id is copied back and the store attached, so pending collections changes
        // are applied with this episode's id known.
        checkApplyToManyToDb(entity.collections, JoinItemWithCollectionBOXRss.class);
        return idx3;
    }

    static final class Factory implements CursorFactory<RssEpisodeBOX> {
        @Override
        public Cursor<RssEpisodeBOX> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RssEpisodeBOXCursor(tx, cursor, boxStore);
        }
    }

    public RssEpisodeBOXCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RssEpisodeBOX_.__INSTANCE, boxStore);
    }
}
