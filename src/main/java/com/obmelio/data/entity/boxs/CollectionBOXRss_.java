/*
 * Describes the CollectionBOXRss entity to the ObjectBox store, mirroring the normal collection
 * entity with the same four properties but its own join entity and entity id. The store gets the
 * cursor factory, id getter, property list and ids through __INSTANCE. The to-many relation lets
 * the items of one collection be found through join rows that point back to it.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Model metadata for CollectionBOXRss. __INSTANCE is declared before the properties because each
 * property constructor receives it.
 */
public final class CollectionBOXRss_ implements EntityInfo<CollectionBOXRss> {
    public static final Class<CollectionBOXRss> entityClass = CollectionBOXRss.class;
    public static final CursorFactory<CollectionBOXRss> __CURSOR_FACTORY = new CollectionBOXRssCursor.Factory();
    static final CollectionBOXRssIdGetter __ID_GETTER = new CollectionBOXRssIdGetter();
    public static final CollectionBOXRss_ __INSTANCE = new CollectionBOXRss_();
    /**
     * Only this property carries the id flag and a database name; key, name and created use the
     * shorter constructor.
     */
    public static final Property<CollectionBOXRss> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<CollectionBOXRss> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<CollectionBOXRss> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<CollectionBOXRss> created = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "created");
    /**
     * Kept in ordinal order, id, key, name, created at indexes 0 to 3, matching the second
     * constructor argument of each property.
     */
    public static final Property<CollectionBOXRss>[] allProperties = new Property[]{id, key, name, created};
    public static final Property<CollectionBOXRss> __ID_PROPERTY = id;
    /**
     * Reads JoinItemWithCollectionBOXRss_.__INSTANCE and collectionId during class loading, so
     * this field stays last, after this class's own __INSTANCE.
     */
    public static final RelationInfo<CollectionBOXRss, JoinItemWithCollectionBOXRss> itemsRelation = new RelationInfo<>(__INSTANCE, JoinItemWithCollectionBOXRss_.__INSTANCE, new ToManyGetter<CollectionBOXRss, JoinItemWithCollectionBOXRss>() {
        @Override
        public List<JoinItemWithCollectionBOXRss> getToMany(CollectionBOXRss source) {
            // Hands the store the items list held on the entity.
            return source.items;
        }
    }, JoinItemWithCollectionBOXRss_.collectionId, new ToOneGetter<JoinItemWithCollectionBOXRss, CollectionBOXRss>() {
        // The backlink resolves items by matching each join row's collectionId against this
        // collection's id, reaching back through the row's collection ToOne.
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
        return "CollectionBOXRss";
    }

    @Override
    public CursorFactory<CollectionBOXRss> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CollectionBOXRss> getIdGetter() {
        return __ID_GETTER;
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
        // Model entity id 4, paired with the entity name when the store matches this class to its
        // stored model.
        return 4;
    }

    static final class CollectionBOXRssIdGetter implements IdGetter<CollectionBOXRss> {
        CollectionBOXRssIdGetter() {
        }

        @Override
        public long getId(CollectionBOXRss object) {
            // A value of 0 here marks an object that has not yet been stored.
            return object.id;
        }
    }

    @Override
    public Property<CollectionBOXRss> getIdProperty() {
        return __ID_PROPERTY;
    }
}
