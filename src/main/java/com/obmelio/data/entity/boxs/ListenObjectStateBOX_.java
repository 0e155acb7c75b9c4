package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Schema for ListenObjectStateBOX: five properties with ordinals 0..4 and ids 1..5.
 */
public final class ListenObjectStateBOX_ implements EntityInfo<ListenObjectStateBOX> {

    public static final Class<ListenObjectStateBOX> entityClass = ListenObjectStateBOX.class;

    public static final ListenObjectStateBOX_ __INSTANCE = new ListenObjectStateBOX_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<ListenObjectStateBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<ListenObjectStateBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");

    /**
     * listenCount and listenTotalTime are int columns, each capped at 2,147,483,647. Widening the
     * Java field would need the matching type here too.
     */
    public static final Property<ListenObjectStateBOX> listenCount = new Property<>(__INSTANCE, 2, 3, int.class, "listenCount");

    public static final Property<ListenObjectStateBOX> listenTotalTime = new Property<>(__INSTANCE, 3, 4, int.class, "listenTotalTime");

    /**
     * lastOpen is a long, unlike the two int counters above.
     */
    public static final Property<ListenObjectStateBOX> lastOpen = new Property<>(__INSTANCE, 4, 5, long.class, "lastOpen");

    @SuppressWarnings("unchecked")
    public static final Property<ListenObjectStateBOX>[] allProperties = new Property[]{
            id,
            key,
            listenCount,
            listenTotalTime,
            lastOpen
    };

    public static final Property<ListenObjectStateBOX> __ID_PROPERTY = id;

    public static final CursorFactory<ListenObjectStateBOX> __CURSOR_FACTORY = new ListenObjectStateBOXCursor.Factory();

    static final IdGetter __ID_GETTER = new IdGetter();

    @Override
    public Class<ListenObjectStateBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ListenObjectStateBOX";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. It must stay 8 for existing stored data.
        return 8;
    }

    @Override
    public io.objectbox.internal.IdGetter<ListenObjectStateBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ListenObjectStateBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<ListenObjectStateBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "ListenObjectStateBOX";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements io.objectbox.internal.IdGetter<ListenObjectStateBOX> {
        @Override
        public long getId(ListenObjectStateBOX object) {
            return object.id;
        }
    }

    @Override
    public Property<ListenObjectStateBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
