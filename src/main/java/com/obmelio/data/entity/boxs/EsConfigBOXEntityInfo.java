package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;

/**
 * Model metadata for EsConfigBOX: the id plus thirteen string properties, with no relations.
 */
public final class EsConfigBOXEntityInfo implements EntityInfo<EsConfigBOX> {
    public static final Class<EsConfigBOX> entityClass = EsConfigBOX.class;
    public static final CursorFactory<EsConfigBOX> cursorFactory = new EsConfigBOXCursor.EsConfigBOXCursorFactory();
    static final EsConfigBOXIdGetter idGetter = new EsConfigBOXIdGetter();
    /**
     * Declared ahead of the properties, which capture it when they are constructed; moving it
     * below them would leave them holding null.
     */
    public static final EsConfigBOXEntityInfo instance = new EsConfigBOXEntityInfo();
    public static final Property<EsConfigBOX> idProperty = new Property<>(instance, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * Each ordinal is the property's index in allProperties, and each model id is ordinal + 1. For
     * example, texample is ordinal 13 and id 14.
     */
    public static final Property<EsConfigBOX> s2Property = new Property<>(instance, 1, 2, String.class, "s2");
    public static final Property<EsConfigBOX> s3Property = new Property<>(instance, 2, 3, String.class, "s3");
    public static final Property<EsConfigBOX> s4Property = new Property<>(instance, 3, 4, String.class, "s4");
    public static final Property<EsConfigBOX> s5Property = new Property<>(instance, 4, 5, String.class, "s5");
    public static final Property<EsConfigBOX> s6Property = new Property<>(instance, 5, 6, String.class, "s6");
    public static final Property<EsConfigBOX> s7Property = new Property<>(instance, 6, 7, String.class, "s7");
    public static final Property<EsConfigBOX> itemProperty = new Property<>(instance, 7, 8, String.class, "item");
    public static final Property<EsConfigBOX> lessonProperty = new Property<>(instance, 8, 9, String.class, "lesson");
    public static final Property<EsConfigBOX> subjectProperty = new Property<>(instance, 9, 10, String.class, "subject");
    public static final Property<EsConfigBOX> dataProperty = new Property<>(instance, 10, 11, String.class, "data");
    public static final Property<EsConfigBOX> mediaProperty = new Property<>(instance, 11, 12, String.class, "media");
    public static final Property<EsConfigBOX> erssProperty = new Property<>(instance, 12, 13, String.class, "erss");
    public static final Property<EsConfigBOX> texampleProperty = new Property<>(instance, 13, 14, String.class, "texample");
    /**
     * The order must follow the ordinals above. Adding a property means extending both this list
     * and the ordinal sequence.
     */
    public static final Property<EsConfigBOX>[] allProperties = new Property[]{idProperty, s2Property, s3Property, s4Property, s5Property, s6Property, s7Property, itemProperty, lessonProperty, subjectProperty, dataProperty, mediaProperty, erssProperty, texampleProperty};
    public static final Property<EsConfigBOX> primaryKeyProperty = idProperty;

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
        return cursorFactory;
    }

    @Override
    public IdGetter<EsConfigBOX> getIdGetter() {
        return idGetter;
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
        // Must match the entity id of EsConfigBOX in the store's model.
        return 15;
    }

    static final class EsConfigBOXIdGetter implements IdGetter<EsConfigBOX> {
        EsConfigBOXIdGetter() {
        }

        @Override
        public long getId(EsConfigBOX object) {
            return object.id;
        }
    }
}
