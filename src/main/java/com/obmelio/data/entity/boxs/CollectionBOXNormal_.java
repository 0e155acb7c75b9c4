/*
 * Describes the CollectionBOXNormal entity to the ObjectBox store: its class and names, its four
 * stored properties, how cursors are created and ids read, and a to-many link to
 * JoinItemWithCollectionBOXNormal rows. The store reaches all of this through the singleton
 * __INSTANCE, whose getters return the static fields declared here. Because these fields are
 * static, every caller shares the same Property and RelationInfo objects.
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
 * Model metadata for CollectionBOXNormal. Every Property here takes __INSTANCE, so __INSTANCE must
 * stay declared before them; otherwise they would be built holding null.
 */
public final class CollectionBOXNormal_ implements EntityInfo<CollectionBOXNormal> {
    public static final Class<CollectionBOXNormal> entityClass = CollectionBOXNormal.class;
    public static final CursorFactory<CollectionBOXNormal> __CURSOR_FACTORY = new CollectionBOXNormalCursor.Factory();
    static final CollectionBOXNormalIdGetter __ID_GETTER = new CollectionBOXNormalIdGetter();
    public static final CollectionBOXNormal_ __INSTANCE = new CollectionBOXNormal_();
    /**
     * Arguments are owner, ordinal, model property id, Java type, name, an id flag and database
     * name. Ordinals run 0 to 3 and model ids 1 to 4 across the four properties, and only this one
     * is marked as the object id.
     */
    public static final Property<CollectionBOXNormal> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<CollectionBOXNormal> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<CollectionBOXNormal> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<CollectionBOXNormal> created = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "created");
    /**
     * The entries sit in ordinal order, so each property is found at the index equal to its
     * ordinal, from id at 0 to created at 3.
     */
    public static final Property<CollectionBOXNormal>[] allProperties = new Property[]{id, key, name, created};
    public static final Property<CollectionBOXNormal> __ID_PROPERTY = id;
    /**
     * Declared after __INSTANCE and the properties. It also reads
     * JoinItemWithCollectionBOXNormal_.__INSTANCE and collectionId, which that class declares
     * ahead of its own relations, so the values read across are already set whichever of the two
     * classes loads first.
     */
    public static final RelationInfo<CollectionBOXNormal, JoinItemWithCollectionBOXNormal> itemsRelation = new RelationInfo<>(__INSTANCE, JoinItemWithCollectionBOXNormal_.__INSTANCE, new ToManyGetter<CollectionBOXNormal, JoinItemWithCollectionBOXNormal>() {
        @Override
        public List<JoinItemWithCollectionBOXNormal> getToMany(CollectionBOXNormal source) {
            // Returns the entity's own items list as the to-many side; this side has no id
            // property of its own.
            return source.items;
        }
    }, JoinItemWithCollectionBOXNormal_.collectionId, new ToOneGetter<JoinItemWithCollectionBOXNormal, CollectionBOXNormal>() {
        // Backlink side: the items of a collection are the join rows whose collectionId equals
        // that collection's id, each reaching back through its collection ToOne.
        @Override
        public ToOne<CollectionBOXNormal> getToOne(JoinItemWithCollectionBOXNormal object) {
            return object.collection;
        }
    });

    @Override
    public Class<CollectionBOXNormal> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "CollectionBOXNormal";
    }

    @Override
    public CursorFactory<CollectionBOXNormal> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CollectionBOXNormal> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<CollectionBOXNormal>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "CollectionBOXNormal";
    }

    @Override
    public int getEntityId() {
        // Fixed model entity id used by the store together with the entity name; the other
        // entities shown here use 4 and 13.
        return 5;
    }

    static final class CollectionBOXNormalIdGetter implements IdGetter<CollectionBOXNormal> {
        CollectionBOXNormalIdGetter() {
        }

        @Override
        public long getId(CollectionBOXNormal object) {
            // Reads the field directly, so a new object that has not been put yet reports 0.
            return object.id;
        }
    }

    @Override
    public Property<CollectionBOXNormal> getIdProperty() {
        return __ID_PROPERTY;
    }
}
