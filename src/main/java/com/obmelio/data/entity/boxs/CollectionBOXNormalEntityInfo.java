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
 * Model metadata for CollectionBOXNormal. Every Property here takes instance, so instance must
 * stay declared before them; otherwise they would be built holding null.
 */
public final class CollectionBOXNormalEntityInfo implements EntityInfo<CollectionBOXNormal> {
    public static final Class<CollectionBOXNormal> entityClass = CollectionBOXNormal.class;
    public static final CursorFactory<CollectionBOXNormal> cursorFactory = new CollectionBOXNormalCursor.CollectionBOXNormalCursorFactory();
    static final CollectionBOXNormalIdGetter idGetter = new CollectionBOXNormalIdGetter();
    public static final CollectionBOXNormalEntityInfo instance = new CollectionBOXNormalEntityInfo();
    /**
     * Arguments are ordinal, model property id, type and name. Each ordinal must equal that
     * property's index in allProperties.
     */
    public static final Property<CollectionBOXNormal> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<CollectionBOXNormal> keyProperty = new Property<>(instance, 1, 2, String.class, "key");
    public static final Property<CollectionBOXNormal> nameProperty = new Property<>(instance, 2, 3, String.class, "name");
    public static final Property<CollectionBOXNormal> createdProperty = new Property<>(instance, 3, 4, Long.TYPE, "created");
    public static final Property<CollectionBOXNormal>[] allProperties = new Property[]{idProperty, keyProperty, nameProperty, createdProperty};
    public static final Property<CollectionBOXNormal> primaryKeyProperty = idProperty;
    /**
     * A to-many read from the join side: items are the JoinItemWithCollectionBOXNormal rows whose
     * collectionId holds this collection's id.
     */
    public static final RelationInfo<CollectionBOXNormal, JoinItemWithCollectionBOXNormal> itemsRelation = new RelationInfo<>(instance, JoinItemWithCollectionBOXNormalEntityInfo.instance, new ToManyGetter<CollectionBOXNormal, JoinItemWithCollectionBOXNormal>() {
        @Override
        public List<JoinItemWithCollectionBOXNormal> getToMany(CollectionBOXNormal source) {
            return source.items;
        }
    }, JoinItemWithCollectionBOXNormalEntityInfo.collectionIdProperty, new ToOneGetter<JoinItemWithCollectionBOXNormal, CollectionBOXNormal>() {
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
        // Must match the name stored in the model, and stay equal to getDbName below.
        return "CollectionBOXNormal";
    }

    @Override
    public CursorFactory<CollectionBOXNormal> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<CollectionBOXNormal> getIdGetter() {
        return idGetter;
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
        // Must stay equal to this entity's id in the store's model.
        return 5;
    }

    static final class CollectionBOXNormalIdGetter implements IdGetter<CollectionBOXNormal> {
        CollectionBOXNormalIdGetter() {
        }

        @Override
        public long getId(CollectionBOXNormal object) {
            return object.id;
        }
    }
}
