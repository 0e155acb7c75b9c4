package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;

/**
 * Model metadata for ItemStateBOX: a string key and two boolean flags beside the id.
 */
public final class ItemStateBOXEntityInfo implements EntityInfo<ItemStateBOX> {
    public static final Class<ItemStateBOX> entityClass = ItemStateBOX.class;
    public static final CursorFactory<ItemStateBOX> cursorFactory = new ItemStateBOXCursor.ItemStateBOXCursorFactory();
    static final ItemStateBOXIdGetter idGetter = new ItemStateBOXIdGetter();
    /**
     * Created before the properties below, which take it as their owner.
     */
    public static final ItemStateBOXEntityInfo instance = new ItemStateBOXEntityInfo();
    public static final Property<ItemStateBOX> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ItemStateBOX> keyProperty = new Property<>(instance, 1, 2, String.class, "key");
    /**
     * Boolean properties; ordinals 2 and 3 must keep matching their positions in allProperties.
     */
    public static final Property<ItemStateBOX> isOpenedProperty = new Property<>(instance, 2, 3, Boolean.TYPE, "isOpened");
    public static final Property<ItemStateBOX> isDownloadedProperty = new Property<>(instance, 3, 4, Boolean.TYPE, "isDownloaded");
    public static final Property<ItemStateBOX>[] allProperties = new Property[]{idProperty, keyProperty, isOpenedProperty, isDownloadedProperty};
    public static final Property<ItemStateBOX> primaryKeyProperty = idProperty;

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
        return cursorFactory;
    }

    @Override
    public IdGetter<ItemStateBOX> getIdGetter() {
        return idGetter;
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
            return object.id;
        }
    }
}
