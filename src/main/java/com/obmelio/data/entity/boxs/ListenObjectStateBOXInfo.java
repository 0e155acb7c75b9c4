package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Schema for ListenObjectStateBOX: five properties with ordinals 0..4 and ids 1..5.
 */
public final class ListenObjectStateBOXInfo implements EntityInfo<ListenObjectStateBOX> {

    public static final Class<ListenObjectStateBOX> entityClass = ListenObjectStateBOX.class;

    public static final ListenObjectStateBOXInfo INSTANCE = new ListenObjectStateBOXInfo();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<ListenObjectStateBOX> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<ListenObjectStateBOX> key = new Property<>(INSTANCE, 1, 2, String.class, "key");

    /**
     * listenCount and listenTotalTime are int columns, each capped at 2,147,483,647. Widening the
     * Java field would need the matching type here too.
     */
    public static final Property<ListenObjectStateBOX> listenCount = new Property<>(INSTANCE, 2, 3, int.class, "listenCount");

    public static final Property<ListenObjectStateBOX> listenTotalTime = new Property<>(INSTANCE, 3, 4, int.class, "listenTotalTime");

    /**
     * lastOpen is a long, unlike the two int counters above.
     */
    public static final Property<ListenObjectStateBOX> lastOpen = new Property<>(INSTANCE, 4, 5, long.class, "lastOpen");

    @SuppressWarnings("unchecked")
    public static final Property<ListenObjectStateBOX>[] allProperties = {
            id,
            key,
            listenCount,
            listenTotalTime,
            lastOpen
    };

    public static final Property<ListenObjectStateBOX> __ID_PROPERTY = id;

    public static final bf.b_2<ListenObjectStateBOX> cursorFactory = new ListenObjectStateBOXCursor.Factory();

    static final IdGetter idGetter = new IdGetter();

    @Override
    public Class<ListenObjectStateBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String w() {
        return "ListenObjectStateBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. It must stay 8 for existing stored data.
        return 8;
    }

    @Override
    public bf.c_2<ListenObjectStateBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public bf.b_2<ListenObjectStateBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public Property<ListenObjectStateBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String z() {
        return "ListenObjectStateBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements bf.c_2<ListenObjectStateBOX> {
        @Override
        public long a(ListenObjectStateBOX object) {
            return object.id;
        }
    }

}
