package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Model metadata for CollectionBOXRss. instance is declared before the properties because each
 * property constructor receives it.
 */
public final class CollectionBOXRssEntityInfo implements EntityInfo<CollectionBOXRss> {
    public static final Class<CollectionBOXRss> entityClass = CollectionBOXRss.class;
    public static final CursorFactory<CollectionBOXRss> cursorFactory = new CollectionBOXRssCursor.CollectionBOXRssCursorFactory();
    static final CollectionBOXRssIdGetter idGetter = new CollectionBOXRssIdGetter();
    public static final CollectionBOXRssEntityInfo instance = new CollectionBOXRssEntityInfo();
    /**
     * Ordinal comes first, then the model id. Ordinals 0 to 3 follow the order of allProperties,
     * and each id is one higher than its ordinal.
     */
    public static final Property<CollectionBOXRss> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<CollectionBOXRss> keyProperty = new Property<>(instance, 1, 2, String.class, "key");
    public static final Property<CollectionBOXRss> nameProperty = new Property<>(instance, 2, 3, String.class, "name");
    public static final Property<CollectionBOXRss> createdProperty = new Property<>(instance, 3, 4, Long.TYPE, "created");
    public static final Property<CollectionBOXRss>[] allProperties = new Property[]{idProperty, keyProperty, nameProperty, createdProperty};
    public static final Property<CollectionBOXRss> primaryKeyProperty = idProperty;
    /**
     * Items are derived from the JoinItemWithCollectionBOXRss rows whose collectionId equals this
     * collection's id. The join side's collection ToOne completes the link.
     */
    public static final RelationInfo<CollectionBOXRss, JoinItemWithCollectionBOXRss> itemsRelation = new RelationInfo<>(instance, JoinItemWithCollectionBOXRssInfo.INSTANCE, new ToManyGetter<CollectionBOXRss, JoinItemWithCollectionBOXRss>() {
        @Override
        public List<JoinItemWithCollectionBOXRss> getToMany(CollectionBOXRss source) {
            return source.items;
        }
    }, JoinItemWithCollectionBOXRssInfo.collectionIdProperty, new ToOneGetter<JoinItemWithCollectionBOXRss, CollectionBOXRss>() {
        @Override
        public ToOne<CollectionBOXRss> getToOne(JoinItemWithCollectionBOXRss object) {
            return object.collection;
        }
    });

    @Override
    public Class<CollectionBOXRss> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // Kept equal to getDbName and to the entity name in the model.
        return "CollectionBOXRss";
    }

    @Override
    public CursorFactory<CollectionBOXRss> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CollectionBOXRss> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CollectionBOXRss>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "CollectionBOXRss";
    }

    @Override
    public int getEntityId() {
        // Must match this entity's id in the store's model.
        return 4;
    }

    static final class CollectionBOXRssIdGetter implements IdGetter<CollectionBOXRss> {
        CollectionBOXRssIdGetter() {
        }

        @Override
        public long getId(CollectionBOXRss object) {
            return object.id;
        }
    }
}
