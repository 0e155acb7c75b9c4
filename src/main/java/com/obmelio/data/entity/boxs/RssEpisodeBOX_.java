package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "RssEpisodeBOX". Can be used for QueryBuilder and for referencing DB schema.
 */
public final class RssEpisodeBOX_ implements EntityInfo<RssEpisodeBOX> {
    /**
     * This must stay above the Property fields and collections, which all read it while the class
     * initializes.
     */
    public static final RssEpisodeBOX_ __INSTANCE = new RssEpisodeBOX_();

    public static final Class<RssEpisodeBOX> entityClass = RssEpisodeBOX.class;

    public static final Property<RssEpisodeBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<RssEpisodeBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public static final Property<RssEpisodeBOX> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<RssEpisodeBOX> image = new Property<>(__INSTANCE, 3, 4, String.class, "image");

    public static final Property<RssEpisodeBOX> audioUrl = new Property<>(__INSTANCE, 4, 5, String.class, "audioUrl");

    public static final Property<RssEpisodeBOX> audioUrlHash = new Property<>(__INSTANCE, 5, 6, String.class, "audioUrlHash");

    public static final Property<RssEpisodeBOX> intergratedHash = new Property<>(__INSTANCE, 6, 7, String.class, "intergratedHash");

    /**
     * This is position 7 but number 12, because ObjectBoxModel gives customizedHash number 12. It
     * is the only property here whose two numbers differ.
     */
    public static final Property<RssEpisodeBOX> customizedHash = new Property<>(__INSTANCE, 7, 12, String.class, "customizedHash");

    public static final Property<RssEpisodeBOX> created = new Property<>(__INSTANCE, 8, 8, long.class, "created");

    public static final Property<RssEpisodeBOX> pubDate = new Property<>(__INSTANCE, 9, 9, String.class, "pubDate");

    public static final Property<RssEpisodeBOX> rssId = new Property<>(__INSTANCE, 10, 10, String.class, "rssId");

    public static final Property<RssEpisodeBOX> rssName = new Property<>(__INSTANCE, 11, 11, String.class, "rssName");

    @SuppressWarnings("unchecked")
    public static final Property<RssEpisodeBOX>[] __ALL_PROPERTIES = new Property[]{
            id,
            key,
            name,
            image,
            audioUrl,
            audioUrlHash,
            intergratedHash,
            customizedHash,
            created,
            pubDate,
            rssId,
            rssName
    };

    public static final Property<RssEpisodeBOX> __ID_PROPERTY = id;

    static final RssEpisodeBOX_.RssEpisodeBOXIdGetter __ID_GETTER = new RssEpisodeBOX_.RssEpisodeBOXIdGetter();

    static final class RssEpisodeBOXIdGetter implements io.objectbox.internal.IdGetter<RssEpisodeBOX> {
        @Override
        public long getId(RssEpisodeBOX object) {
            return object.id;
        }
    }

    public static final CursorFactory<RssEpisodeBOX> __CURSOR_FACTORY = new RssEpisodeBOXCursor.Factory();

    @Override
    public Class<RssEpisodeBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "RssEpisodeBOX";
    }

    @Override
    public int getEntityId() {
        // Matches RssEpisodeBOX's entity number 7 in ObjectBoxModel.
        return 7;
    }

    @Override
    public io.objectbox.internal.IdGetter<RssEpisodeBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<RssEpisodeBOX>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<RssEpisodeBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "RssEpisodeBOX";
    }

    // Links an episode to the collections it was added to, via JoinItemWithCollectionBOXRss.rssEpisode
    @SuppressWarnings("unchecked")
    public static final io.objectbox.relation.RelationInfo<RssEpisodeBOX, JoinItemWithCollectionBOXRss> collectionsRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE, JoinItemWithCollectionBOXRss_.__INSTANCE,
    new io.objectbox.internal.ToManyGetter<RssEpisodeBOX, JoinItemWithCollectionBOXRss>() {
        // Gives the episode's own list of join rows. One episode can be in several collections,
        // one row each.
        @Override
        public List<JoinItemWithCollectionBOXRss> getToMany(RssEpisodeBOX entity) {
            return entity.collections;
        }
    }
    , (Property) JoinItemWithCollectionBOXRss_.rssEpisodeId
    , new io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXRss, RssEpisodeBOX>() {
        // Reads the join row's rssEpisode ToOne. Its target id is stored in rssEpisodeId, the
        // property passed just above, which ObjectBoxModel declares as a relation to
        // "RssEpisodeBOX".
        @Override
        public ToOne<RssEpisodeBOX> getToOne(JoinItemWithCollectionBOXRss entity) {
            return entity.rssEpisode;
        }
    });

    @Override
    public Property<RssEpisodeBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
