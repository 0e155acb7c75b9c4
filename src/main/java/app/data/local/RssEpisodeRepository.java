/*
 * Stores text payloads for RSS episodes as RssEpisodeDataBOX rows, one row per (hash, type) pair
 * matched case-insensitively. Each of the four type constants has a save method, which creates or
 * updates the row and sets its data, and a get method, which reads that data back. Deletes work
 * across all types, by hash or by key.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.RssEpisodeDataBOX;
import com.obmelio.data.entity.boxs.RssEpisodeDataBOX_;

import io.objectbox.query.QueryBuilder;

public class RssEpisodeRepository extends BaseRepository {
    /**
     * These strings are written into the type column and used for lookups, so changing one stops
     * existing rows from being found.
     */
    private final String typeAt1 = "at1";
    private final String typeAt2 = "at2";
    private final String typeIntegrated = "intergrated";
    private final String typeCustomized = "customized";
    public RssEpisodeRepository(Context context) {
        super(context);
    }

    /**
     * Both the hash and the type must match, ignoring case; returns the first match or null.
     */
    private RssEpisodeDataBOX findEpisode(String hash, String type) {
        QueryBuilder<RssEpisodeDataBOX> query = boxStore.boxFor(RssEpisodeDataBOX.class).query();
        query
                .equal(RssEpisodeDataBOX_.hash, hash, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(RssEpisodeDataBOX_.type, type, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return query.build().findFirst();
    }

    /**
     * The key is set only when the row is created; an existing row keeps its stored key even when
     * a different key is passed.
     */
    private RssEpisodeDataBOX getOrCreateEpisode(String key, String hash, String type) {
        RssEpisodeDataBOX entity = findEpisode(hash, type);
        if (entity != null) {
            return entity;
        }
        entity = new RssEpisodeDataBOX();
        entity.key = key;
        entity.hash = hash;
        entity.type = type;
        boxStore.boxFor(RssEpisodeDataBOX.class).put(entity);
        return entity;
    }

    /**
     * On first use the row is put twice, once empty on creation and once with its data; always
     * returns true.
     */
    public boolean saveAt1Data(String key, String hash, String data) {
        RssEpisodeDataBOX entity = getOrCreateEpisode(key, hash, typeAt1);
        entity.data = data;
        boxStore.boxFor(RssEpisodeDataBOX.class).put(entity);
        return true;
    }


    public boolean saveAt2Data(String key, String hash, String data) {
        RssEpisodeDataBOX entity = getOrCreateEpisode(key, hash, typeAt2);
        entity.data = data;
        boxStore.boxFor(RssEpisodeDataBOX.class).put(entity);
        return true;
    }


    public boolean saveCustomizedData(String key, String hash, String data) {
        RssEpisodeDataBOX entity = getOrCreateEpisode(key, hash, typeCustomized);
        entity.data = data;
        boxStore.boxFor(RssEpisodeDataBOX.class).put(entity);
        return true;
    }


    public boolean saveIntegratedData(String key, String hash, String data) {
        RssEpisodeDataBOX entity = getOrCreateEpisode(key, hash, typeIntegrated);
        entity.data = data;
        boxStore.boxFor(RssEpisodeDataBOX.class).put(entity);
        return true;
    }


    /**
     * Removes every row with this hash whatever its type, e.g. both the at1 and at2 rows of one
     * episode.
     */
    public boolean deleteEpisodesByHash(String hash) {
        QueryBuilder<RssEpisodeDataBOX> query = boxStore.boxFor(RssEpisodeDataBOX.class).query();
        query
                .equal(RssEpisodeDataBOX_.hash, hash, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        query.build().remove();
        return true;
    }

    /**
     * Removes every row whose stored key matches, ignoring case; this is what the listen-state
     * cleanup calls.
     */
    public boolean deleteEpisodesByKey(String key) {
        QueryBuilder<RssEpisodeDataBOX> query = boxStore.boxFor(RssEpisodeDataBOX.class).query();
        query
            .equal(RssEpisodeDataBOX_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        query.build().remove();
        return true;
    }

    /**
     * The argument is matched against the hash column, not the key column; returns null when no
     * at1 row exists.
     */
    public String getAt1Data(String key) {
        RssEpisodeDataBOX selectEntity = findEpisode(key, typeAt1);
        if (selectEntity != null) {
            return selectEntity.data;
        }
        return null;
    }


    public String getAt2Data(String key) {
        RssEpisodeDataBOX selectEntity = findEpisode(key, typeAt2);
        if (selectEntity != null) {
            return selectEntity.data;
        }
        return null;
    }


    public String getCustomizedData(String key) {
        RssEpisodeDataBOX selectEntity = findEpisode(key, typeCustomized);
        if (selectEntity != null) {
            return selectEntity.data;
        }
        return null;
    }

    public String getIntegratedData(String key) {
        RssEpisodeDataBOX selectEntity = findEpisode(key, typeIntegrated);
        if (selectEntity != null) {
            return selectEntity.data;
        }
        return null;
    }
}
