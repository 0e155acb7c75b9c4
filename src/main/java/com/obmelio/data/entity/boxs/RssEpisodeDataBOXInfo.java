package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;

/**
 * ObjectBox metadata for RssEpisodeDataBOX. The entity id is 6 and the property ids are 1 to 5.
 * Each Property also carries its index in allProperties.
 */
public final class RssEpisodeDataBOXInfo implements EntityInfo<RssEpisodeDataBOX> {

    public static final Class<RssEpisodeDataBOX> entityClass = RssEpisodeDataBOX.class;

    public static final CursorFactory<RssEpisodeDataBOX> cursorFactory = new RssEpisodeDataBOXCursor.Factory();

    static final RssEpisodeDataBOXIdGetter idGetter = new RssEpisodeDataBOXIdGetter();

    /**
     * INSTANCE must be initialised before the Property fields below, because their constructors
     * take it. Moving it after them would pass null.
     */
    public static final RssEpisodeDataBOXInfo INSTANCE = new RssEpisodeDataBOXInfo();

    /**
     * Arguments: entity info, index in allProperties, property id, type and name. Only id adds the
     * id flag and a db name.
     */
    public static final Property<RssEpisodeDataBOX> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<RssEpisodeDataBOX> keyProperty = new Property<>(INSTANCE, 1, 2, String.class, "key");
    public static final Property<RssEpisodeDataBOX> hashProperty = new Property<>(INSTANCE, 2, 3, String.class, "hash");
    public static final Property<RssEpisodeDataBOX> typeProperty = new Property<>(INSTANCE, 3, 4, String.class, "type");
    public static final Property<RssEpisodeDataBOX> dataProperty = new Property<>(INSTANCE, 4, 5, String.class, "data");

    /**
     * The order here must match each property's index argument, from id at 0 to data at 4.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RssEpisodeDataBOX>[] allProperties = new Property[]{idProperty, keyProperty, hashProperty, typeProperty, dataProperty
    };

    public static final Property<RssEpisodeDataBOX> primaryKey = idProperty;

    @Override
    public Property<RssEpisodeDataBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<RssEpisodeDataBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<RssEpisodeDataBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Same literal as getEntityName. Neither is derived from entityClass, so a rename must
        // change both.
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
        return 6;
    }

    /**
     * Reads the field directly, so a null object throws NullPointerException.
     */
    static final class RssEpisodeDataBOXIdGetter implements IdGetter<RssEpisodeDataBOX> {
        @Override
        public long getId(RssEpisodeDataBOX object) {
            return object.id;
        }
    }

}
