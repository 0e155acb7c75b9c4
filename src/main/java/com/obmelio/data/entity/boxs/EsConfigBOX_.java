/*
 * Describes the EsConfigBOX entity to the ObjectBox store. Each Property pairs a field with its
 * position and model id. The cursor factory reads and writes rows, and the id getter reads the id
 * field. The store reaches all of this through the single __INSTANCE and the EntityInfo methods,
 * which only return the static values.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EsConfigBOX_ implements EntityInfo<EsConfigBOX> {
    public static final Class<EsConfigBOX> entityClass = EsConfigBOX.class;
    public static final CursorFactory<EsConfigBOX> __CURSOR_FACTORY = new EsConfigBOXCursor.Factory();
    static final EsConfigBOXIdGetter __ID_GETTER = new EsConfigBOXIdGetter();
    /**
     * __INSTANCE is set before the properties below, which take it as their owner. Statics
     * initialize in order, so moving it after them would hand them a null owner.
     */
    public static final EsConfigBOX_ __INSTANCE = new EsConfigBOX_();
    /**
     * The arguments are owner, ordinal, model id, type and name. The trailing true marks id as the
     * entity's id property, stored under the column name id. In this entity every property's model
     * id is its ordinal plus one.
     */
    public static final Property<EsConfigBOX> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<EsConfigBOX> s2 = new Property<>(__INSTANCE, 1, 2, String.class, "s2");
    public static final Property<EsConfigBOX> s3 = new Property<>(__INSTANCE, 2, 3, String.class, "s3");
    public static final Property<EsConfigBOX> s4 = new Property<>(__INSTANCE, 3, 4, String.class, "s4");
    public static final Property<EsConfigBOX> s5 = new Property<>(__INSTANCE, 4, 5, String.class, "s5");
    public static final Property<EsConfigBOX> s6 = new Property<>(__INSTANCE, 5, 6, String.class, "s6");
    public static final Property<EsConfigBOX> s7 = new Property<>(__INSTANCE, 6, 7, String.class, "s7");
    public static final Property<EsConfigBOX> item = new Property<>(__INSTANCE, 7, 8, String.class, "item");
    public static final Property<EsConfigBOX> lesson = new Property<>(__INSTANCE, 8, 9, String.class, "lesson");
    public static final Property<EsConfigBOX> subject = new Property<>(__INSTANCE, 9, 10, String.class, "subject");
    public static final Property<EsConfigBOX> data = new Property<>(__INSTANCE, 10, 11, String.class, "data");
    public static final Property<EsConfigBOX> media = new Property<>(__INSTANCE, 11, 12, String.class, "media");
    public static final Property<EsConfigBOX> erss = new Property<>(__INSTANCE, 12, 13, String.class, "erss");
    public static final Property<EsConfigBOX> texample = new Property<>(__INSTANCE, 13, 14, String.class, "texample");
    /**
     * Lists the properties in ordinal order, 0 to 13, so each property's ordinal equals its index
     * in this array.
     */
    public static final Property<EsConfigBOX>[] allProperties = new Property[]{id, s2, s3, s4, s5, s6, s7, item, lesson, subject, data, media, erss, texample};
    public static final Property<EsConfigBOX> __ID_PROPERTY = id;

    @Override
    public Class<EsConfigBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "EsConfigBOX";
    }

    @Override
    public CursorFactory<EsConfigBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EsConfigBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<EsConfigBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "EsConfigBOX";
    }

    @Override
    public int getEntityId() {
        // 15 is this entity's id in the store's model, the number that ties the type to its stored
        // data. It differs from LessonBOX's 11.
        return 15;
    }

    static final class EsConfigBOXIdGetter implements IdGetter<EsConfigBOX> {
        EsConfigBOXIdGetter() {
        }

        @Override
        public long getId(EsConfigBOX object) {
            // Reads the id field directly, with no getter, so that field has to stay readable from
            // this package.
            return object.id;
        }
    }

    @Override
    public Property<EsConfigBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
