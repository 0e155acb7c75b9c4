package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Schema constants for LessonBOX: 21 properties plus the to-many collections relation.
 */
public final class LessonBOXInfo implements EntityInfo<LessonBOX> {

    public static final Class<LessonBOX> entityClass = LessonBOX.class;

    /**
     * INSTANCE must stay above the properties, because statics initialize in order and each
     * Property needs a non-null owner.
     */
    public static final LessonBOXInfo INSTANCE = new LessonBOXInfo();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<LessonBOX> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<LessonBOX> key = new Property<>(INSTANCE, 1, 2, String.class, "key");

    public static final Property<LessonBOX> readableKey = new Property<>(INSTANCE, 2, 3, String.class, "readableKey");

    public static final Property<LessonBOX> name = new Property<>(INSTANCE, 3, 4, String.class, "name");

    public static final Property<LessonBOX> time = new Property<>(INSTANCE, 4, 5, long.class, "time");

    public static final Property<LessonBOX> link = new Property<>(INSTANCE, 5, 6, String.class, "link");

    /**
     * Ordinal and model id diverge here. categoryName has ordinal 6 but id 19, programName has 7
     * and 20, and subjectName has 17 and 21. Ordinals follow the array and ids identify stored
     * columns, so neither may be renumbered to match the other.
     */
    public static final Property<LessonBOX> categoryName = new Property<>(INSTANCE, 6, 19, String.class, "categoryName");

    public static final Property<LessonBOX> programName = new Property<>(INSTANCE, 7, 20, String.class, "programName");

    /**
     * categoryKey returns to the lower id sequence, with ordinal 8 and id 7.
     */
    public static final Property<LessonBOX> categoryKey = new Property<>(INSTANCE, 8, 7, String.class, "categoryKey");

    public static final Property<LessonBOX> programKey = new Property<>(INSTANCE, 9, 8, String.class, "programKey");

    public static final Property<LessonBOX> categoryKeyReadable = new Property<>(INSTANCE, 10, 9, String.class, "categoryKeyReadable");

    public static final Property<LessonBOX> programKeyReadable = new Property<>(INSTANCE, 11, 10, String.class, "programKeyReadable");

    public static final Property<LessonBOX> image = new Property<>(INSTANCE, 12, 11, String.class, "image");

    public static final Property<LessonBOX> imageColor = new Property<>(INSTANCE, 13, 12, int.class, "imageColor");

    public static final Property<LessonBOX> updated = new Property<>(INSTANCE, 14, 13, long.class, "updated");

    public static final Property<LessonBOX> description = new Property<>(INSTANCE, 15, 14, String.class, "description");

    public static final Property<LessonBOX> orderField = new Property<>(INSTANCE, 16, 15, long.class, "orderField");

    public static final Property<LessonBOX> subjectName = new Property<>(INSTANCE, 17, 21, String.class, "subjectName");

    public static final Property<LessonBOX> subjectKey = new Property<>(INSTANCE, 18, 16, String.class, "subjectKey");

    public static final Property<LessonBOX> subjectKeyReadable = new Property<>(INSTANCE, 19, 17, String.class, "subjectKeyReadable");

    public static final Property<LessonBOX> lastUpdated = new Property<>(INSTANCE, 20, 18, long.class, "lastUpdated");

    @SuppressWarnings("unchecked")
    public static final Property<LessonBOX>[] allProperties = {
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

    public static final bf.b_2<LessonBOX> cursorFactory = new LessonBOXCursor.Factory();

    static final IdGetter idGetter = new IdGetter();

    private static final bf.g_2<LessonBOX, com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal> collectionsGetter
            = new bf.g_2<LessonBOX, JoinItemWithCollectionBOXNormal>() {
        @Override
        public List<JoinItemWithCollectionBOXNormal> f(LessonBOX object) {
            return object.collections;
        }
    };

    // Backlink: the target side's to-one relation pointing back at the lesson
    private static final bf.h_2<JoinItemWithCollectionBOXNormal, LessonBOX> lessonGetter
            = new bf.h_2<JoinItemWithCollectionBOXNormal, LessonBOX>() {
        @Override
        public ToOne<LessonBOX> t(JoinItemWithCollectionBOXNormal object) {
            return object.lesson;
        }
    };

    /**
     * This is a backlink to-many. Its members are the JoinItemWithCollectionBOXNormal objects
     * whose lesson points at this lesson, so LessonBOX stores no column for it.
     */
    public static final ef.a_2<LessonBOX, com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormal> collections = new ef.a_2<>(INSTANCE,
            com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormalEntityInfo.__INSTANCE, collectionsGetter,
            com.obmelio.data.entity.boxs.JoinItemWithCollectionBOXNormalEntityInfo.lesson, lessonGetter);

    @Override
    public Class<LessonBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String w() {
        return "LessonBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. It must stay 11 so existing stored lessons are still found.
        return 11;
    }

    @Override
    public bf.c_2<LessonBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public bf.b_2<LessonBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<LessonBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String z() {
        return "LessonBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements bf.c_2<LessonBOX> {
        @Override
        public long a(LessonBOX object) {
            return object.id;
        }
    }

}
