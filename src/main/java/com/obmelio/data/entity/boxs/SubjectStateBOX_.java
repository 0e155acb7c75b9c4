/*
 * Describes the SubjectStateBOX entity to ObjectBox through EntityInfo: three stored properties (a
 * long id, a string key and a boolean isOpened), the id reader, the cursor factory, and its
 * registered name and number. The store uses the static Property fields for queries and
 * __CURSOR_FACTORY for the SubjectStateBOXCursor that does reads and writes.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SubjectStateBOX_ implements EntityInfo<SubjectStateBOX> {

    public static final Class<SubjectStateBOX> entityClass = SubjectStateBOX.class;

    public static final CursorFactory<SubjectStateBOX> __CURSOR_FACTORY = new SubjectStateBOXCursor.Factory();

    static final SubjectStateBOXIdGetter __ID_GETTER = new SubjectStateBOXIdGetter();

    /**
     * Declared before the Property fields because their constructors take __INSTANCE. Reordering
     * would hand them null.
     */
    public static final SubjectStateBOX_ __INSTANCE = new SubjectStateBOX_();

    /**
     * The arguments run owner, ordinal, property id, type and name, and the id flag is set only
     * here; isOpened sits at ordinal 2 with property id 3.
     */
    public static final Property<SubjectStateBOX> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SubjectStateBOX> key = new Property<>(__INSTANCE, 1, 2, String.class, "key");
    public static final Property<SubjectStateBOX> isOpened = new Property<>(__INSTANCE, 2, 3, boolean.class, "isOpened");

    /**
     * The array positions must equal the ordinals 0 to 2 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SubjectStateBOX>[] allProperties = new Property[]{id, key, isOpened
    };

    public static final Property<SubjectStateBOX> __ID_PROPERTY = id;

    @Override
    public Property<SubjectStateBOX>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public IdGetter<SubjectStateBOX> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SubjectStateBOX> getCursorFactory() {
        return __CURSOR_FACTORY;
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
        // Entity number 3 differs from RssEpisodeDataBOX_'s 6.
        return 3;
    }

    static final class SubjectStateBOXIdGetter implements IdGetter<SubjectStateBOX> {
        @Override
        public long getId(SubjectStateBOX object) {
            // Reads the field directly, with no accessor in between.
            return object.id;
        }
    }

    @Override
    public Property<SubjectStateBOX> getIdProperty() {
        return __ID_PROPERTY;
    }
}
