package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Model metadata for the join row that ties one LessonBOX to one CollectionBOXNormal, along with
 * an addedTime value.
 */
public final class JoinItemWithCollectionBOXNormalEntityInfo implements EntityInfo<JoinItemWithCollectionBOXNormal> {
    public static final Class<JoinItemWithCollectionBOXNormal> entityClass = JoinItemWithCollectionBOXNormal.class;
    public static final CursorFactory<JoinItemWithCollectionBOXNormal> cursorFactory = new JoinItemWithCollectionBOXNormalCursor.JoinItemWithCollectionBOXNormalCursorFactory();
    static final JoinItemWithCollectionBOXNormalIdGetter idGetter = new JoinItemWithCollectionBOXNormalIdGetter();
    /**
     * Must precede the properties and relations below, which all receive it.
     */
    public static final JoinItemWithCollectionBOXNormalEntityInfo instance = new JoinItemWithCollectionBOXNormalEntityInfo();
    public static final Property<JoinItemWithCollectionBOXNormal> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<JoinItemWithCollectionBOXNormal> addedTimeProperty = new Property<>(instance, 1, 2, Long.TYPE, "addedTime");
    /**
     * Holds the target id of the lesson ToOne; 0 means no lesson is set.
     */
    public static final Property<JoinItemWithCollectionBOXNormal> lessonIdProperty = new Property<>(instance, 2, 3, Long.TYPE, "lessonId", true);
    /**
     * Holds the target id of the collection ToOne. CollectionBOXNormalEntityInfo.itemsRelation
     * looks up join rows by this same property.
     */
    public static final Property<JoinItemWithCollectionBOXNormal> collectionIdProperty = new Property<>(instance, 3, 4, Long.TYPE, "collectionId", true);
    public static final Property<JoinItemWithCollectionBOXNormal>[] allProperties = new Property[]{idProperty, addedTimeProperty, lessonIdProperty, collectionIdProperty};
    public static final Property<JoinItemWithCollectionBOXNormal> primaryKeyProperty = idProperty;
    /**
     * Binds lessonId to the object's lesson ToOne.
     */
    public static final RelationInfo<JoinItemWithCollectionBOXNormal, LessonBOX> lessonRelation = new RelationInfo<>(instance, LessonBOXInfo.INSTANCE, lessonIdProperty, new ToOneGetter<JoinItemWithCollectionBOXNormal, LessonBOX>() {
        @Override
        public ToOne<LessonBOX> getToOne(JoinItemWithCollectionBOXNormal object) {
            return object.lesson;
        }
    });
    /**
     * The collection side of the join. Changing collectionId or this getter also changes what the
     * collection's items list returns.
     */
    public static final RelationInfo<JoinItemWithCollectionBOXNormal, CollectionBOXNormal> collectionRelation = new RelationInfo<>(instance, CollectionBOXNormalEntityInfo.instance, collectionIdProperty, new ToOneGetter<JoinItemWithCollectionBOXNormal, CollectionBOXNormal>() {
        @Override
        public ToOne<CollectionBOXNormal> getToOne(JoinItemWithCollectionBOXNormal object) {
            return object.collection;
        }
    });

    @Override
    public Class<JoinItemWithCollectionBOXNormal> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "JoinItemWithCollectionBOXNormal";
    }

    @Override
    public CursorFactory<JoinItemWithCollectionBOXNormal> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<JoinItemWithCollectionBOXNormal> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<JoinItemWithCollectionBOXNormal>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "JoinItemWithCollectionBOXNormal";
    }

    @Override
    public int getEntityId() {
        // Must match this entity's id in the store's model.
        return 13;
    }

    static final class JoinItemWithCollectionBOXNormalIdGetter implements IdGetter<JoinItemWithCollectionBOXNormal> {
        JoinItemWithCollectionBOXNormalIdGetter() {
        }

        @Override
        public long getId(JoinItemWithCollectionBOXNormal object) {
            return object.id;
        }
    }
}
