package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Schema for MemoBOX: 19 properties whose ids are ordinal + 1 throughout, e.g. type has ordinal 18
 * and id 19.
 */
public final class MemoBOXInfo implements EntityInfo<MemoBOX> {

    public static final Class<MemoBOX> entityClass = MemoBOX.class;

    public static final MemoBOXInfo INSTANCE = new MemoBOXInfo();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<MemoBOX> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<MemoBOX> firebaseSyncKey = new Property<>(INSTANCE, 1, 2, String.class, "firebaseSyncKey");

    public static final Property<MemoBOX> audios = new Property<>(INSTANCE, 2, 3, String.class, "audios");

    public static final Property<MemoBOX> ipa = new Property<>(INSTANCE, 3, 4, String.class, "ipa");

    public static final Property<MemoBOX> pos = new Property<>(INSTANCE, 4, 5, String.class, "pos");

    public static final Property<MemoBOX> examples = new Property<>(INSTANCE, 5, 6, String.class, "examples");

    public static final Property<MemoBOX> back = new Property<>(INSTANCE, 6, 7, String.class, "back");

    public static final Property<MemoBOX> creationTime = new Property<>(INSTANCE, 7, 8, long.class, "creationTime");

    public static final Property<MemoBOX> due = new Property<>(INSTANCE, 8, 9, long.class, "due");

    /**
     * factor is a float column, and so is daysBetweenReviews. interval, lapses, queue, reviews and
     * type are int. Changing a field's Java type needs the matching class here.
     */
    public static final Property<MemoBOX> factor = new Property<>(INSTANCE, 9, 10, float.class, "factor");

    public static final Property<MemoBOX> front = new Property<>(INSTANCE, 10, 11, String.class, "front");

    public static final Property<MemoBOX> interval = new Property<>(INSTANCE, 11, 12, int.class, "interval");

    public static final Property<MemoBOX> lapses = new Property<>(INSTANCE, 12, 13, int.class, "lapses");

    public static final Property<MemoBOX> daysBetweenReviews = new Property<>(INSTANCE, 13, 14, float.class, "daysBetweenReviews");

    public static final Property<MemoBOX> modificationTime = new Property<>(INSTANCE, 14, 15, long.class, "modificationTime");

    public static final Property<MemoBOX> lastUpdated = new Property<>(INSTANCE, 15, 16, long.class, "lastUpdated");

    public static final Property<MemoBOX> queue = new Property<>(INSTANCE, 16, 17, int.class, "queue");

    public static final Property<MemoBOX> reviews = new Property<>(INSTANCE, 17, 18, int.class, "reviews");

    public static final Property<MemoBOX> type = new Property<>(INSTANCE, 18, 19, int.class, "type");

    @SuppressWarnings("unchecked")
    public static final Property<MemoBOX>[] allProperties = {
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

    public static final Property<MemoBOX> __ID_PROPERTY = id;

    public static final bf.b_2<MemoBOX> cursorFactory = new MemoBOXCursor.Factory();

    static final IdGetter idGetter = new IdGetter();

    @Override
    public Class<MemoBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String w() {
        return "MemoBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. It must stay 2 for existing stored memos.
        return 2;
    }

    @Override
    public bf.c_2<MemoBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public bf.b_2<MemoBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<MemoBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String z() {
        return "MemoBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements bf.c_2<MemoBOX> {
        @Override
        public long a(MemoBOX object) {
            return object.id;
        }
    }

}
