/*
 * Describes the LessonBOX entity to the ObjectBox store: its 21 properties, the cursor factory,
 * the id getter, and a to-many relation from a lesson to its JoinItemWithCollectionBOXNormal join
 * objects. The store reads these statics through __INSTANCE and the EntityInfo methods. The
 * relation ties the lesson's collections list to the join entity's lessonId property, so the list
 * holds the join objects whose lessonId is this lesson's id. Every static that takes __INSTANCE is
 * declared after it.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class LessonBOX_ implements EntityInfo<LessonBOX> {

    public static final Class<LessonBOX> entityClass = LessonBOX.class;

    /**
     * __INSTANCE must stay above the properties, because statics initialize in order and each
     * Property needs a non-null owner.
     */
    public static final LessonBOX_ __INSTANCE = new LessonBOX_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<LessonBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<LessonBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public static final Property<LessonBOX> readableKey = new Property<>(__INSTANCE, 2, 3, String.class, "readableKey");

    public static final Property<LessonBOX> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<LessonBOX> time = new Property<>(__INSTANCE, 4, 5, long.class, "time");

    public static final Property<LessonBOX> link = new Property<>(__INSTANCE, 5, 6, String.class, "link");

    /**
     * The ordinal, 6, follows this property's place in allProperties, but its model id is 19. Ids
     * here are not in ordinal order: categoryKey is ordinal 8 with id 7, and subjectName is
     * ordinal 17 with id 21. When adding or moving a property, keep each existing id and give a
     * new property an unused one, since the id, not the ordinal, is what the model records for it.
     */
    public static final Property<LessonBOX> categoryName = new Property<>(__INSTANCE, 6, 19, String.class, "categoryName");

    public static final Property<LessonBOX> programName = new Property<>(__INSTANCE, 7, 20, String.class, "programName");

    public static final Property<LessonBOX> categoryKey = new Property<>(__INSTANCE, 8, 7, String.class, "categoryKey");

    public static final Property<LessonBOX> programKey = new Property<>(__INSTANCE, 9, 8, String.class, "programKey");

    public static final Property<LessonBOX> categoryKeyReadable = new Property<>(__INSTANCE, 10, 9, String.class, "categoryKeyReadable");

    public static final Property<LessonBOX> programKeyReadable = new Property<>(__INSTANCE, 11, 10, String.class, "programKeyReadable");

    public static final Property<LessonBOX> image = new Property<>(__INSTANCE, 12, 11, String.class, "image");

    public static final Property<LessonBOX> imageColor = new Property<>(__INSTANCE, 13, 12, int.class, "imageColor");

    public static final Property<LessonBOX> updated = new Property<>(__INSTANCE, 14, 13, long.class, "updated");

    public static final Property<LessonBOX> description = new Property<>(__INSTANCE, 15, 14, String.class, "description");

    public static final Property<LessonBOX> orderField = new Property<>(__INSTANCE, 16, 15, long.class, "orderField");

    public static final Property<LessonBOX> subjectName = new Property<>(__INSTANCE, 17, 21, String.class, "subjectName");

    public static final Property<LessonBOX> subjectKey = new Property<>(__INSTANCE, 18, 16, String.class, "subjectKey");

    public static final Property<LessonBOX> subjectKeyReadable = new Property<>(__INSTANCE, 19, 17, String.class, "subjectKeyReadable");

    /**
     * lastUpdated has ordinal 20 and id 18. Across the 21 properties the ids cover 1 to 21 with no
     * gaps.
     */
    public static final Property<LessonBOX> lastUpdated = new Property<>(__INSTANCE, 20, 18, long.class, "lastUpdated");

    /**
     * Must list every property in ordinal order, 0 to 20, so that each property's ordinal equals
     * its index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LessonBOX>[] allProperties = new Property[]{
            id,
            key,
            readableKey,
            name,
            time,
            link,
            categoryName,
            programName,
            categoryKey,
            programKey,
            categoryKeyReadable,
            programKeyReadable,
            image,
            imageColor,
            updated,
            description,
            orderField,
            subjectName,
            subjectKey,
            subjectKeyReadable,
            lastUpdated
    };

    public static final Property<LessonBOX> __ID_PROPERTY = id;

    public static final CursorFactory<LessonBOX> __CURSOR_FACTORY = new LessonBOXCursor.Factory();

    /**
     * IdGetter here is the nested class below, not the library interface. That is why the
     * interface is written with its package in getIdGetter and in the getter fields.
     */
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * Hands the relation the lesson's collections list, the to-many side that collectionsRelation
     * fills from the join objects.
     */
    private static final io.objectbox.internal.ToManyGetter<LessonBOX, com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal> collectionsGetter
            = new io.objectbox.internal.ToManyGetter<LessonBOX, JoinItemWithCollectionBOXNormal>() {
        @Override
        public List<JoinItemWithCollectionBOXNormal> getToMany(LessonBOX object) {
            return object.collections;
        }
    };

    // Backlink: the target side's to-one relation pointing back at the lesson
    private static final io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXNormal, LessonBOX> lessonGetter
            = new io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXNormal, LessonBOX>() {
        @Override
        public ToOne<LessonBOX> getToOne(JoinItemWithCollectionBOXNormal object) {
            return object.lesson;
        }
    };

    /**
     * Takes the lesson side, the join entity's __INSTANCE, the list getter, the join entity's
     * lessonId property holding the lesson's id, and the getter for that to-one. It must stay
     * below __INSTANCE, which it uses as owner.
     */
    public static final io.objectbox.relation.RelationInfo<LessonBOX, com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal> collectionsRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE,
            com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal_.__INSTANCE, collectionsGetter,
            com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal_.lessonId, lessonGetter);

    @Override
    public Class<LessonBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "LessonBOX";
    }

    @Override
    public int getEntityId() {
        // 11 is this entity's id in the store's model. It differs from EsConfigBOX's 15.
        return 11;
    }

    @Override
    public io.objectbox.internal.IdGetter<LessonBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LessonBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<LessonBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "LessonBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements io.objectbox.internal.IdGetter<LessonBOX> {
        @Override
        public long getId(LessonBOX object) {
            // Reads the id field directly, so id has to stay readable from this package.
            return object.id;
        }
    }

    @Override
    public Property<LessonBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
