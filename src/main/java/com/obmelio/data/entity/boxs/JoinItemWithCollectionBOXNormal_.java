/*
 * Describes the join entity that links one LessonBOX to one CollectionBOXNormal, storing an added
 * time with the two target ids. Both links are to-one relations, each backed by a long id property
 * on the row. The collection side is also the backlink that CollectionBOXNormal_.itemsRelation
 * uses, so a single collectionId value serves both directions. The relation fields come last
 * because they read __INSTANCE and the id properties declared above them, as well as __INSTANCE of
 * the target classes.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class JoinItemWithCollectionBOXNormal_ implements EntityInfo<JoinItemWithCollectionBOXNormal> {
    public static final Class<JoinItemWithCollectionBOXNormal> entityClass = JoinItemWithCollectionBOXNormal.class;
    public static final CursorFactory<JoinItemWithCollectionBOXNormal> __CURSOR_FACTORY = new JoinItemWithCollectionBOXNormalCursor.Factory();
    static final JoinItemWithCollectionBOXNormalIdGetter __ID_GETTER = new JoinItemWithCollectionBOXNormalIdGetter();
    public static final JoinItemWithCollectionBOXNormal_ __INSTANCE = new JoinItemWithCollectionBOXNormal_();
    public static final Property<JoinItemWithCollectionBOXNormal> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * A primitive long, so a row always stores a time value; 0 if it was never set.
     */
    public static final Property<JoinItemWithCollectionBOXNormal> addedTime = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "addedTime");
    /**
     * Holds the target id of the lesson ToOne, which lessonRelation uses to find the LessonBOX for
     * a row.
     */
    public static final Property<JoinItemWithCollectionBOXNormal> lessonId = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "lessonId", true);
    /**
     * Holds the target id of the collection ToOne. CollectionBOXNormal_.itemsRelation
     * looks up join rows by this same property.
     */
    public static final Property<JoinItemWithCollectionBOXNormal> collectionId = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "collectionId", true);
    /**
     * Kept in ordinal order 0 to 3: id, addedTime, lessonId, collectionId.
     */
    public static final Property<JoinItemWithCollectionBOXNormal>[] allProperties = new Property[]{id, addedTime, lessonId, collectionId};
    public static final Property<JoinItemWithCollectionBOXNormal> __ID_PROPERTY = id;
    /**
     * To-one link to LessonBOX: the row's lesson ToOne is resolved through the lessonId value
     * stored on the same row.
     */
    public static final RelationInfo<JoinItemWithCollectionBOXNormal, LessonBOX> lessonRelation = new RelationInfo<>(__INSTANCE, LessonBOX_.__INSTANCE, lessonId, new ToOneGetter<JoinItemWithCollectionBOXNormal, LessonBOX>() {
        @Override
        public ToOne<LessonBOX> getToOne(JoinItemWithCollectionBOXNormal object) {
            return object.lesson;
        }
    });
    /**
     * Reads CollectionBOXNormal_.__INSTANCE, which that class sets before its own itemsRelation.
     * Setting a row's collection therefore also places the row among that collection's items.
     */
    public static final RelationInfo<JoinItemWithCollectionBOXNormal, CollectionBOXNormal> collectionRelation = new RelationInfo<>(__INSTANCE, CollectionBOXNormal_.__INSTANCE, collectionId, new ToOneGetter<JoinItemWithCollectionBOXNormal, CollectionBOXNormal>() {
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
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<JoinItemWithCollectionBOXNormal> getIdGetter() {
        return __ID_GETTER;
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
        // Model entity id 13, matched by the store together with the entity name.
        return 13;
    }

    static final class JoinItemWithCollectionBOXNormalIdGetter implements IdGetter<JoinItemWithCollectionBOXNormal> {
        JoinItemWithCollectionBOXNormalIdGetter() {
        }

        @Override
        public long getId(JoinItemWithCollectionBOXNormal object) {
            // Returns the stored id, or 0 for a row not yet put.
            return object.id;
        }
    }

    @Override
    public Property<JoinItemWithCollectionBOXNormal> getIdProperty() {
        return __ID_PROPERTY;
    }
}
