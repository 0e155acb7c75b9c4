/*
 * Describes the RssEpisodeDataBOX entity to ObjectBox through the EntityInfo interface: its five
 * stored properties, how to read an object's id, which cursor factory to use, and the name and
 * numeric id it is registered under. The store reads the static Property fields to build queries
 * and uses __CURSOR_FACTORY for reads and writes. All of this state is static and final, so each
 * getter returns the same shared instance.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RssEpisodeDataBOX_ implements EntityInfo<RssEpisodeDataBOX> {

    public static final Class<RssEpisodeDataBOX> entityClass = RssEpisodeDataBOX.class;

    public static final CursorFactory<RssEpisodeDataBOX> __CURSOR_FACTORY = new RssEpisodeDataBOXCursor.Factory();

    static final RssEpisodeDataBOXIdGetter __ID_GETTER = new RssEpisodeDataBOXIdGetter();

    /**
     * __INSTANCE must be initialised before the Property fields below, because their constructors
     * take it. Moving it after them would pass null.
     */
    public static final RssEpisodeDataBOX_ __INSTANCE = new RssEpisodeDataBOX_();

    /**
     * The arguments are the owning info, the ordinal, the property id, the Java type and the name;
     * the id property also passes true as the id flag and "id" as its database name. Each
     * property's ordinal is one below its property id, as with key at ordinal 1 and id 2.
     */
    public static final Property<RssEpisodeDataBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<RssEpisodeDataBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<RssEpisodeDataBOX> hash = new Property<>(__INSTANCE, 2, 3, String.class, "hash");
    public static final Property<RssEpisodeDataBOX> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");
    public static final Property<RssEpisodeDataBOX> data = new Property<>(__INSTANCE, 4, 5, String.class, "data");

    /**
     * The array order must match the ordinals, from id at index 0 to data at index 4.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RssEpisodeDataBOX>[] allProperties = new Property[]{id, key, hash, type, data
    };

    public static final Property<RssEpisodeDataBOX> __ID_PROPERTY = id;

    @Override
    public Property<RssEpisodeDataBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<RssEpisodeDataBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RssEpisodeDataBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "RssEpisodeDataBOX";
    }

    @Override
    public Class<RssEpisodeDataBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "RssEpisodeDataBOX";
    }

    @Override
    public int getEntityId() {
        // This returns 6, while SubjectStateBOX_ returns 3, so each entity keeps a distinct
        // number.
        return 6;
    }

    static final class RssEpisodeDataBOXIdGetter implements IdGetter<RssEpisodeDataBOX> {
        @Override
        public long getId(RssEpisodeDataBOX object) {
            // The id is read straight from the field, so this getter lives in the same package as
            // the entity.
            return object.id;
        }
    }

    @Override
    public Property<RssEpisodeDataBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
