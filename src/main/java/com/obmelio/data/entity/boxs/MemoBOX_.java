/*
 * Declares the ObjectBox schema for MemoBOX: one shared MemoBOX_ instance, a Property for each
 * stored field, the ordered array of them, and the id getter and cursor factory that the
 * EntityInfo methods hand back. Every method returns a static field or a constant, so all
 * instances report the same schema. Static fields initialize top to bottom, so the instance must
 * exist before the Property fields that take it, and the array must come after them.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Schema for MemoBOX: 19 properties whose ids are ordinal + 1 throughout, e.g. type has ordinal 18
 * and id 19.
 */
public final class MemoBOX_ implements EntityInfo<MemoBOX> {

    public static final Class<MemoBOX> entityClass = MemoBOX.class;

    /**
     * This must stay above the Property fields, because each one passes __INSTANCE to its
     * constructor and would get null if this line moved below them.
     */
    public static final MemoBOX_ __INSTANCE = new MemoBOX_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<MemoBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * From here on, properties use the short constructor, with no id flag and no separate database
     * name.
     */
    public static final Property<MemoBOX> firebaseSyncKey = new Property<>(__INSTANCE, 1, 2, String.class, "firebaseSyncKey");

    public static final Property<MemoBOX> audios = new Property<>(__INSTANCE, 2, 3, String.class, "audios");

    public static final Property<MemoBOX> ipa = new Property<>(__INSTANCE, 3, 4, String.class, "ipa");

    public static final Property<MemoBOX> pos = new Property<>(__INSTANCE, 4, 5, String.class, "pos");

    public static final Property<MemoBOX> examples = new Property<>(__INSTANCE, 5, 6, String.class, "examples");

    public static final Property<MemoBOX> back = new Property<>(__INSTANCE, 6, 7, String.class, "back");

    public static final Property<MemoBOX> creationTime = new Property<>(__INSTANCE, 7, 8, long.class, "creationTime");

    public static final Property<MemoBOX> due = new Property<>(__INSTANCE, 8, 9, long.class, "due");

    /**
     * factor is a float column, and so is daysBetweenReviews. interval, lapses, queue, reviews and
     * type are int. Changing a field's Java type needs the matching class here.
     */
    public static final Property<MemoBOX> factor = new Property<>(__INSTANCE, 9, 10, float.class, "factor");

    public static final Property<MemoBOX> front = new Property<>(__INSTANCE, 10, 11, String.class, "front");

    public static final Property<MemoBOX> interval = new Property<>(__INSTANCE, 11, 12, int.class, "interval");

    public static final Property<MemoBOX> lapses = new Property<>(__INSTANCE, 12, 13, int.class, "lapses");

    public static final Property<MemoBOX> daysBetweenReviews = new Property<>(__INSTANCE, 13, 14, float.class, "daysBetweenReviews");

    public static final Property<MemoBOX> modificationTime = new Property<>(__INSTANCE, 14, 15, long.class, "modificationTime");

    public static final Property<MemoBOX> lastUpdated = new Property<>(__INSTANCE, 15, 16, long.class, "lastUpdated");

    public static final Property<MemoBOX> queue = new Property<>(__INSTANCE, 16, 17, int.class, "queue");

    public static final Property<MemoBOX> reviews = new Property<>(__INSTANCE, 17, 18, int.class, "reviews");

    public static final Property<MemoBOX> type = new Property<>(__INSTANCE, 18, 19, int.class, "type");

    /**
     * Each entry's place in this array must equal that Property's second constructor argument, for
     * example daysBetweenReviews at 13. The array must also stay below every field it lists, or
     * those entries would still be null when it is built.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemoBOX>[] allProperties = new Property[]{
            id,
            firebaseSyncKey,
            audios,
            ipa,
            pos,
            examples,
            back,
            creationTime,
            due,
            factor,
            front,
            interval,
            lapses,
            daysBetweenReviews,
            modificationTime,
            lastUpdated,
            queue,
            reviews,
            type
    };

    /**
     * This is the same object as id, not a copy, so it has position 0 and property id 1.
     */
    public static final Property<MemoBOX> __ID_PROPERTY = id;

    public static final CursorFactory<MemoBOX> __CURSOR_FACTORY = new MemoBOXCursor.Factory();

    static final IdGetter __ID_GETTER = new IdGetter();

    @Override
    public Class<MemoBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        // The same literal is returned by getDbName. Neither is derived from entityClass, so
        // renaming the entity means changing both.
        return "MemoBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. It must stay 2 for existing stored memos.
        return 2;
    }

    @Override
    public io.objectbox.internal.IdGetter<MemoBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MemoBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<MemoBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "MemoBOX";
    }

    /**
     * One stateless getter is kept in __ID_GETTER and shared by all callers.
     */
    @SuppressWarnings("unused")
    static final class IdGetter implements io.objectbox.internal.IdGetter<MemoBOX> {
        @Override
        public long getId(MemoBOX object) {
            // The field is read directly, so a null object throws NullPointerException.
            return object.id;
        }
    }

    @Override
    public Property<MemoBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
