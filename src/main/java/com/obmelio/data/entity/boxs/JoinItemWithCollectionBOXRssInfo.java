package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

/**
 * Static schema constants for JoinItemWithCollectionBOXRss. Every member is shared, so nothing
 * here holds per-object state.
 */
public final class JoinItemWithCollectionBOXRssInfo implements EntityInfo<JoinItemWithCollectionBOXRss> {

    public static final Class<JoinItemWithCollectionBOXRss> entityClass = JoinItemWithCollectionBOXRss.class;

    /**
     * INSTANCE must stay above the properties. Statics initialize in textual order, so moving it
     * lower would give each Property a null owner.
     */
    public static final JoinItemWithCollectionBOXRssInfo INSTANCE = new JoinItemWithCollectionBOXRssInfo();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<JoinItemWithCollectionBOXRss> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<JoinItemWithCollectionBOXRss> addedTime = new Property<>(INSTANCE, 1, 2, long.class, "addedTime");

    public static final Property<JoinItemWithCollectionBOXRss> rssEpisodeId = new Property<>(INSTANCE, 2, 3, long.class, "rssEpisodeId", true);

    public static final Property<JoinItemWithCollectionBOXRss> collectionId = new Property<>(INSTANCE, 3, 4, long.class, "collectionId", true);

    @SuppressWarnings("unchecked")
    public static final Property<JoinItemWithCollectionBOXRss>[] allProperties = {
            id,
            addedTime,
            rssEpisodeId,
            collectionId
    };

    public static final Property<JoinItemWithCollectionBOXRss> __ID_PROPERTY = id;

    public static final bf.b_2<JoinItemWithCollectionBOXRss> cursorFactory = new JoinItemWithCollectionBOXRssCursor.Factory();

    static final IdGetter idGetter = new IdGetter();

    private static final bf.h_2<JoinItemWithCollectionBOXRss, RssEpisodeBOX> rssEpisodeGetter
            = new bf.h_2<JoinItemWithCollectionBOXRss, RssEpisodeBOX>() {
        @Override
        public ToOne<RssEpisodeBOX> t(JoinItemWithCollectionBOXRss object) {
            return object.rssEpisode;
        }
    };

    /**
     * Ties rssEpisodeId to the target entity. The long stored in that column is what the relation
     * resolves.
     */
    public static final ef.a_2<JoinItemWithCollectionBOXRss, RssEpisodeBOX> rssEpisode = new ef.a_2<>(INSTANCE,
            RssEpisodeBOXInfo.__INSTANCE, rssEpisodeId, rssEpisodeGetter);

    private static final bf.h_2<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss> collectionGetter
            = new bf.h_2<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss>() {
        @Override
        public ToOne<com.obmelio.data.entity.boxs.CollectionBOXRss> t(JoinItemWithCollectionBOXRss object) {
            return object.collection;
        }
    };

    public static final ef.a_2<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss> collection
            = new ef.a_2<>(INSTANCE, com.obmelio.data.entity.boxs.CollectionBOXRssEntityInfo.__INSTANCE,
            collectionId, collectionGetter);

    @Override
    public Class<JoinItemWithCollectionBOXRss> getEntityClass() {
        return entityClass;
    }

    @Override
    public String w() {
        return "JoinItemWithCollectionBOXRss";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. Changing it detaches the class from data already stored
        // under 12.
        return 12;
    }

    @Override
    public bf.c_2<JoinItemWithCollectionBOXRss> getIdGetter() {
        return idGetter;
    }

    @Override
    public bf.b_2<JoinItemWithCollectionBOXRss> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<JoinItemWithCollectionBOXRss>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String z() {
        return "JoinItemWithCollectionBOXRss";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements bf.c_2<JoinItemWithCollectionBOXRss> {
        @Override
        public long a(JoinItemWithCollectionBOXRss object) {
            return object.id;
        }
    }

}
