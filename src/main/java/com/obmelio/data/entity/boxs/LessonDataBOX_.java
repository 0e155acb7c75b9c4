/*
 * Exposes the LessonDataBOX schema to ObjectBox as static constants: the entity class, one shared
 * metadata instance, a Property per stored field, the ordered property array, a cursor factory and
 * an id getter. Each EntityInfo method returns one of these constants or a fixed string or number,
 * so repeated calls yield the same objects.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Schema for LessonDataBOX: six properties with ordinals 0..5 and ids 1..6, and no relations.
 */
public final class LessonDataBOX_ implements EntityInfo<LessonDataBOX> {

    public static final Class<LessonDataBOX> entityClass = LessonDataBOX.class;

    /**
     * Has to precede the properties, which each receive it; statics initialize top to bottom, so
     * if it were placed lower it would still be null when they are built.
     */
    public static final LessonDataBOX_ __INSTANCE = new LessonDataBOX_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<LessonDataBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<LessonDataBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    public static final Property<LessonDataBOX> transcript = new Property<>(__INSTANCE, 2, 3, String.class, "transcript");

    public static final Property<LessonDataBOX> video = new Property<>(__INSTANCE, 3, 4, String.class, "video");

    public static final Property<LessonDataBOX> audioS1 = new Property<>(__INSTANCE, 4, 5, String.class, "audioS1");

    public static final Property<LessonDataBOX> audioS2 = new Property<>(__INSTANCE, 5, 6, String.class, "audioS2");

    /**
     * A raw array is used because Java forbids generic array creation; the order must match
     * ordinals 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LessonDataBOX>[] allProperties = new Property[]{
            id,
            key,
            transcript,
            video,
            audioS1,
            audioS2
    };

    /**
     * An alias of id rather than a copy, returned by getIdProperty.
     */
    public static final Property<LessonDataBOX> __ID_PROPERTY = id;

    public static final CursorFactory<LessonDataBOX> __CURSOR_FACTORY = new LessonDataBOXCursor.Factory();

    /**
     * Built from the nested IdGetter class, which hides io.objectbox.internal.IdGetter in this
     * file; getIdGetter therefore names the interface in full.
     */
    static final IdGetter __ID_GETTER = new IdGetter();

    @Override
    public Class<LessonDataBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "LessonDataBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. Stored data is matched by this value, 10, so it must not
        // change.
        return 10;
    }

    @Override
    public io.objectbox.internal.IdGetter<LessonDataBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LessonDataBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<LessonDataBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        // Returns the same string as getEntityName.
        return "LessonDataBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements io.objectbox.internal.IdGetter<LessonDataBOX> {
        @Override
        public long getId(LessonDataBOX object) {
            return object.id;
        }
    }

    @Override
    public Property<LessonDataBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
