package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Schema for LessonDataBOX: six properties with ordinals 0..5 and ids 1..6, and no relations.
 */
public final class LessonDataBOXInfo implements EntityInfo<LessonDataBOX> {

    public static final Class<LessonDataBOX> entityClass = LessonDataBOX.class;

    public static final LessonDataBOXInfo INSTANCE = new LessonDataBOXInfo();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<LessonDataBOX> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<LessonDataBOX> key = new Property<>(INSTANCE, 1, 2, String.class, "key");

    public static final Property<LessonDataBOX> transcript = new Property<>(INSTANCE, 2, 3, String.class, "transcript");

    public static final Property<LessonDataBOX> video = new Property<>(INSTANCE, 3, 4, String.class, "video");

    public static final Property<LessonDataBOX> audioS1 = new Property<>(INSTANCE, 4, 5, String.class, "audioS1");

    public static final Property<LessonDataBOX> audioS2 = new Property<>(INSTANCE, 5, 6, String.class, "audioS2");

    @SuppressWarnings("unchecked")
    public static final Property<LessonDataBOX>[] allProperties = {
            id,
            key,
            transcript,
            video,
            audioS1,
            audioS2
    };

    public static final Property<LessonDataBOX> __ID_PROPERTY = id;

    public static final bf.b_2<LessonDataBOX> cursorFactory = new LessonDataBOXCursor.Factory();

    static final IdGetter idGetter = new IdGetter();

    @Override
    public Class<LessonDataBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String w() {
        return "LessonDataBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. Stored data is matched by this value, 10, so it must not
        // change.
        return 10;
    }

    @Override
    public bf.c_2<LessonDataBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public bf.b_2<LessonDataBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<LessonDataBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String z() {
        return "LessonDataBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements bf.c_2<LessonDataBOX> {
        @Override
        public long a(LessonDataBOX object) {
            return object.id;
        }
    }

}
