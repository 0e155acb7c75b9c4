package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "RssEpisodeBOX". Can be used for QueryBuilder and for referencing DB schema.
 */
public final class RssEpisodeBOXInfo implements EntityInfo<RssEpisodeBOX> {
    /**
     * This must stay above the Property fields and collections, which all read it while the class
     * initializes.
     */
    public static final RssEpisodeBOXInfo instance = new RssEpisodeBOXInfo();

    public static final Class<RssEpisodeBOX> entityClass = RssEpisodeBOX.class;

    public static final Property<RssEpisodeBOX> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<RssEpisodeBOX> key = new Property<>(instance, 1, 2, String.class, "key");

    public static final Property<RssEpisodeBOX> name = new Property<>(instance, 2, 3, String.class, "name");

    public static final Property<RssEpisodeBOX> image = new Property<>(instance, 3, 4, String.class, "image");

    public static final Property<RssEpisodeBOX> audioUrl = new Property<>(instance, 4, 5, String.class, "audioUrl");

    public static final Property<RssEpisodeBOX> audioUrlHash = new Property<>(instance, 5, 6, String.class, "audioUrlHash");

    public static final Property<RssEpisodeBOX> intergratedHash = new Property<>(instance, 6, 7, String.class, "intergratedHash");

    /**
     * This is position 7 but number 12, because ObjectBoxModel gives customizedHash number 12. It
     * is the only property here whose two numbers differ.
     */
    public static final Property<RssEpisodeBOX> customizedHash = new Property<>(instance, 7, 12, String.class, "customizedHash");

    public static final Property<RssEpisodeBOX> created = new Property<>(instance, 8, 8, long.class, "created");

    public static final Property<RssEpisodeBOX> pubDate = new Property<>(instance, 9, 9, String.class, "pubDate");

    public static final Property<RssEpisodeBOX> rssId = new Property<>(instance, 10, 10, String.class, "rssId");

    public static final Property<RssEpisodeBOX> rssName = new Property<>(instance, 11, 11, String.class, "rssName");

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

    static final RssEpisodeBOXInfo.RssEpisodeBOXIdGetter __ID_GETTER = new RssEpisodeBOXInfo.RssEpisodeBOXIdGetter();

    static final class RssEpisodeBOXIdGetter implements bf.c_2<RssEpisodeBOX> {
        @Override
        public long a(RssEpisodeBOX object) {
            return object.id;
        }
    }

    public static final bf.b_2<RssEpisodeBOX> __CURSOR_FACTORY = new RssEpisodeBOXCursor.Factory();

    @Override
    public Class<RssEpisodeBOX> s() {
        return entityClass;
    }

    @Override
    public String w() {
        return "RssEpisodeBOX";
    }

    @Override
    public int A() {
        // Matches RssEpisodeBOX's entity number 7 in ObjectBoxModel.
        return 7;
    }

    @Override
    public bf.c_2<RssEpisodeBOX> j() {
        return __ID_GETTER;
    }

    @Override
    public Property<RssEpisodeBOX>[] k() {
        return __ALL_PROPERTIES;
    }

    @Override
    public bf.b_2<RssEpisodeBOX> y() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String z() {
        return "RssEpisodeBOX";
    }

    // Links an episode to the collections it was added to, via JoinItemWithCollectionBOXRss.rssEpisode
    @SuppressWarnings("unchecked")
    public static final ef.a_2<RssEpisodeBOX, JoinItemWithCollectionBOXRss> collections = new ef.a_2<>(instance, JoinItemWithCollectionBOXRssInfo.INSTANCE,
    new bf.g_2<RssEpisodeBOX, JoinItemWithCollectionBOXRss>() {
        // Gives the episode's own list of join rows. One episode can be in several collections,
        // one row each.
        @Override
        public List<JoinItemWithCollectionBOXRss> f(RssEpisodeBOX entity) {
            return entity.collections;
        }
    }
    , (Property) JoinItemWithCollectionBOXRssInfo.rssEpisodeId
    , new bf.h_2<JoinItemWithCollectionBOXRss, RssEpisodeBOX>() {
        // Reads the join row's rssEpisode ToOne. Its target id is stored in rssEpisodeId, the
        // property passed just above, which ObjectBoxModel declares as a relation to
        // "RssEpisodeBOX".
        @Override
        public ToOne<RssEpisodeBOX> t(JoinItemWithCollectionBOXRss entity) {
            return entity.rssEpisode;
        }
    });
}
