package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "QueueBOX". Can be used for QueryBuilder and for referencing DB schema.
 */
public final class QueueBOX_ implements EntityInfo<QueueBOX> {
    /**
     * This must be declared before the Property fields, which pass it in. Java runs static
     * initializers in textual order, so moving it below them would hand each Property a null.
     */
    public static final QueueBOX_ __INSTANCE = new QueueBOX_();

    public static final Class<QueueBOX> entityClass = QueueBOX.class;

    /**
     * The first number is the position in __ALL_PROPERTIES. The second must equal the property
     * number in ObjectBoxModel.
     */
    public static final Property<QueueBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<QueueBOX> firebaseKey = new Property<>(__INSTANCE, 1, 2, String.class, "firebaseKey");

    public static final Property<QueueBOX> objectKey = new Property<>(__INSTANCE, 2, 3, String.class, "objectKey");

    public static final Property<QueueBOX> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<QueueBOX> image = new Property<>(__INSTANCE, 4, 5, String.class, "image");

    public static final Property<QueueBOX> created = new Property<>(__INSTANCE, 5, 6, long.class, "created");

    public static final Property<QueueBOX> isRss = new Property<>(__INSTANCE, 6, 7, boolean.class, "isRss");

    /**
     * Order must follow each Property's first argument, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QueueBOX>[] __ALL_PROPERTIES = new Property[]{
            id,
            firebaseKey,
            objectKey,
            name,
            image,
            created,
            isRss
    };

    public static final Property<QueueBOX> __ID_PROPERTY = id;

    static final QueueBOX_.QueueBOXIdGetter __ID_GETTER = new QueueBOX_.QueueBOXIdGetter();

    static final class QueueBOXIdGetter implements io.objectbox.internal.IdGetter<QueueBOX> {
        @Override
        public long getId(QueueBOX object) {
            return object.id;
        }
    }

    public static final CursorFactory<QueueBOX> __CURSOR_FACTORY = new QueueBOXCursor.Factory();

    @Override
    public Class<QueueBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "QueueBOX";
    }

    @Override
    public int getEntityId() {
        // Same as QueueBOX's entity number in ObjectBoxModel.
        return 1;
    }

    @Override
    public io.objectbox.internal.IdGetter<QueueBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<QueueBOX>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<QueueBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "QueueBOX";
    }

    @Override
    public Property<QueueBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
