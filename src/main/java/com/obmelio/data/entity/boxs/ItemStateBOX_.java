/*
 * Gives ObjectBox the schema of ItemStateBOX as static constants: the entity class, a cursor
 * factory, an id getter, one shared metadata instance and a Property for each stored field. The
 * properties are built in declaration order against that shared instance, and allProperties lists
 * them by ordinal. Every EntityInfo method only returns one of these constants or a fixed literal.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Model metadata for ItemStateBOX: a string key and two boolean flags beside the id.
 */
public final class ItemStateBOX_ implements EntityInfo<ItemStateBOX> {
    public static final Class<ItemStateBOX> entityClass = ItemStateBOX.class;
    /**
     * Created once at class load, so getCursorFactory hands back this same factory on every call.
     */
    public static final CursorFactory<ItemStateBOX> __CURSOR_FACTORY = new ItemStateBOXCursor.Factory();
    static final ItemStateBOXIdGetter __ID_GETTER = new ItemStateBOXIdGetter();
    /**
     * Created before the properties below, which take it as their owner.
     */
    public static final ItemStateBOX_ __INSTANCE = new ItemStateBOX_();
    public static final Property<ItemStateBOX> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ItemStateBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    /**
     * Boolean properties; ordinals 2 and 3 must keep matching their positions in allProperties.
     */
    public static final Property<ItemStateBOX> isOpened = new Property<>(__INSTANCE, 2, 3, Boolean.TYPE, "isOpened");
    public static final Property<ItemStateBOX> isDownloaded = new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isDownloaded");
    /**
     * Each property's array index must equal its ordinal, so id sits at 0 and key at 1, and a new
     * property would take ordinal 4 at the end.
     */
    public static final Property<ItemStateBOX>[] allProperties = new Property[]{id, key, isOpened, isDownloaded};
    /**
     * This is the same object as id, so getIdProperty and allProperties[0] refer to one Property.
     */
    public static final Property<ItemStateBOX> __ID_PROPERTY = id;

    @Override
    public Class<ItemStateBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ItemStateBOX";
    }

    @Override
    public CursorFactory<ItemStateBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ItemStateBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ItemStateBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "ItemStateBOX";
    }

    @Override
    public int getEntityId() {
        // Must match the ItemStateBOX entity id in the store's model.
        return 9;
    }

    static final class ItemStateBOXIdGetter implements IdGetter<ItemStateBOX> {
        ItemStateBOXIdGetter() {
        }

        @Override
        public long getId(ItemStateBOX object) {
            // Reads the field directly; in ObjectBox an id of 0 marks an object that has not been
            // put yet.
            return object.id;
        }
    }

    @Override
    public Property<ItemStateBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
