package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.obmelio.data.entity.boxs.IdGetter;

/**
 * ObjectBox metadata for SubjectStateBOX: entity id 3, property ids 1 to 3, indexes 0 to 2.
 */
public final class SubjectStateBOXInfo implements EntityInfo<SubjectStateBOX> {

    public static final Class<SubjectStateBOX> entityClass = SubjectStateBOX.class;

    public static final CursorFactory<SubjectStateBOX> cursorFactory = new SubjectStateBOXCursor.Factory();

    static final SubjectStateBOXIdGetter idGetter = new SubjectStateBOXIdGetter();

    /**
     * Declared before the Property fields because their constructors take INSTANCE. Reordering
     * would hand them null.
     */
    public static final SubjectStateBOXInfo INSTANCE = new SubjectStateBOXInfo();

    public static final Property<SubjectStateBOX> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SubjectStateBOX> keyProperty = new Property<>(INSTANCE, 1, 2, String.class, "key");
    /**
     * isOpened is a primitive boolean, so an object whose flag was never set reads as false.
     */
    public static final Property<SubjectStateBOX> isOpenedProperty = new Property<>(INSTANCE, 2, 3, boolean.class, "isOpened");

    /**
     * The order here must match the index arguments: id 0, key 1, isOpened 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SubjectStateBOX>[] allProperties = new Property[]{idProperty, keyProperty, isOpenedProperty
    };

    public static final Property<SubjectStateBOX> primaryKey = idProperty;

    @Override
    public Property<SubjectStateBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<SubjectStateBOX> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<SubjectStateBOX> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return "SubjectStateBOX";
    }

    @Override
    public Class<SubjectStateBOX> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "SubjectStateBOX";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    /**
     * Reads object.id directly, so a null object throws NullPointerException.
     */
    static final class SubjectStateBOXIdGetter implements IdGetter<SubjectStateBOX> {
        @Override
        public long getId(SubjectStateBOX object) {
            return object.id;
        }
    }

}
