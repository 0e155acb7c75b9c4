package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "QueueBOX". Can be used for QueryBuilder and for referencing DB schema.
 */
public final class QueueBOXInfo implements EntityInfo<QueueBOX> {
    /**
     * This must be declared before the Property fields, which pass it in. Java runs static
     * initializers in textual order, so moving it below them would hand each Property a null.
     */
    public static final QueueBOXInfo instance = new QueueBOXInfo();

    public static final Class<QueueBOX> entityClass = QueueBOX.class;

    /**
     * The first number is the position in __ALL_PROPERTIES. The second must equal the property
     * number in ObjectBoxModel.
     */
    public static final Property<QueueBOX> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<QueueBOX> firebaseKey = new Property<>(instance, 1, 2, String.class, "firebaseKey");

    public static final Property<QueueBOX> objectKey = new Property<>(instance, 2, 3, String.class, "objectKey");

    public static final Property<QueueBOX> name = new Property<>(instance, 3, 4, String.class, "name");

    public static final Property<QueueBOX> image = new Property<>(instance, 4, 5, String.class, "image");

    public static final Property<QueueBOX> created = new Property<>(instance, 5, 6, long.class, "created");

    public static final Property<QueueBOX> isRss = new Property<>(instance, 6, 7, boolean.class, "isRss");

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

    static final QueueBOXInfo.QueueBOXIdGetter __ID_GETTER = new QueueBOXInfo.QueueBOXIdGetter();

    static final class QueueBOXIdGetter implements bf.c_2<QueueBOX> {
        @Override
        public long a(QueueBOX object) {
            return object.id;
        }
    }

    public static final bf.b_2<QueueBOX> __CURSOR_FACTORY = new QueueBOXCursor.Factory();

    @Override
    public Class<QueueBOX> s() {
        return entityClass;
    }

    @Override
    public String w() {
        return "QueueBOX";
    }

    @Override
    public int A() {
        // Same as QueueBOX's entity number in ObjectBoxModel.
        return 1;
    }

    @Override
    public bf.c_2<QueueBOX> j() {
        return __ID_GETTER;
    }

    @Override
    public Property<QueueBOX>[] k() {
        return __ALL_PROPERTIES;
    }

    @Override
    public bf.b_2<QueueBOX> y() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String z() {
        return "QueueBOX";
    }
}
