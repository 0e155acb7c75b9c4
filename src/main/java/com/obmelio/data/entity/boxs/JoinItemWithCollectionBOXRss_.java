/*
 * Describes to ObjectBox the join entity that ties one RssEpisodeBOX to one CollectionBOXRss and
 * records an addedTime. Four properties are built against the shared __INSTANCE and listed in
 * allProperties by ordinal. Two to-one relations then each pair a target-id property with a getter
 * for the matching ToOne field on the object. The EntityInfo methods only return these statics or
 * fixed literals, and the nested IdGetter reads an object's id field directly.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Static schema constants for JoinItemWithCollectionBOXRss. Every member is shared, so nothing
 * here holds per-object state.
 */
public final class JoinItemWithCollectionBOXRss_ implements EntityInfo<JoinItemWithCollectionBOXRss> {

    public static final Class<JoinItemWithCollectionBOXRss> entityClass = JoinItemWithCollectionBOXRss.class;

    /**
     * __INSTANCE must stay above the properties. Statics initialize in textual order, so moving it
     * lower would give each Property a null owner.
     */
    public static final JoinItemWithCollectionBOXRss_ __INSTANCE = new JoinItemWithCollectionBOXRss_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<JoinItemWithCollectionBOXRss> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<JoinItemWithCollectionBOXRss> addedTime = new Property<>(__INSTANCE, 1, 2, long.class, "addedTime");

    /**
     * rssEpisodeRelation below pairs this column with the object's rssEpisode ToOne, so it carries
     * the linked episode's id.
     */
    public static final Property<JoinItemWithCollectionBOXRss> rssEpisodeId = new Property<>(__INSTANCE, 2, 3, long.class, "rssEpisodeId", true);

    /**
     * CollectionBOXRss_.itemsRelation finds a collection's join rows by matching this property
     * against the collection's id, so this one column serves both directions of that link.
     */
    public static final Property<JoinItemWithCollectionBOXRss> collectionId = new Property<>(__INSTANCE, 3, 4, long.class, "collectionId", true);

    /**
     * Java cannot create a generic array, so a raw Property[] is assigned, which is what the
     * suppression covers; entries must stay in ordinal order 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<JoinItemWithCollectionBOXRss>[] allProperties = new Property[]{
            id,
            addedTime,
            rssEpisodeId,
            collectionId
    };

    public static final Property<JoinItemWithCollectionBOXRss> __ID_PROPERTY = id;

    public static final CursorFactory<JoinItemWithCollectionBOXRss> __CURSOR_FACTORY = new JoinItemWithCollectionBOXRssCursor.Factory();

    /**
     * The nested class below is named IdGetter and hides the library interface of the same name in
     * this file, which is why getIdGetter spells out io.objectbox.internal.IdGetter in full.
     */
    static final IdGetter __ID_GETTER = new IdGetter();

    /**
     * Must stay above rssEpisodeRelation, because a static initializer may not name a later static
     * field by its simple name.
     */
    private static final io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXRss, RssEpisodeBOX> rssEpisodeGetter
            = new io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXRss, RssEpisodeBOX>() {
        @Override
        public ToOne<RssEpisodeBOX> getToOne(JoinItemWithCollectionBOXRss object) {
            return object.rssEpisode;
        }
    };

    /**
     * Ties rssEpisodeId to the target entity. The long stored in that column is what the relation
     * resolves.
     */
    public static final io.objectbox.relation.RelationInfo<JoinItemWithCollectionBOXRss, RssEpisodeBOX> rssEpisodeRelation = new io.objectbox.relation.RelationInfo<>(__INSTANCE,
            RssEpisodeBOX_.__INSTANCE, rssEpisodeId, rssEpisodeGetter);

    /**
     * The same ordering rule as rssEpisodeGetter applies here, relative to collectionRelation.
     */
    private static final io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss> collectionGetter
            = new io.objectbox.internal.ToOneGetter<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss>() {
        @Override
        public ToOne<com.obmelio.data.entity.boxs.CollectionBOXRss> getToOne(JoinItemWithCollectionBOXRss object) {
            return object.collection;
        }
    };

    /**
     * The target metadata is CollectionBOXRss_, whose itemsRelation reads collectionId and this
     * collection ToOne to build a collection's items list.
     */
    public static final io.objectbox.relation.RelationInfo<JoinItemWithCollectionBOXRss, com.obmelio.data.entity.boxs.CollectionBOXRss> collectionRelation
            = new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.obmelio.data.entity.boxs.CollectionBOXRss_.__INSTANCE,
            collectionId, collectionGetter);

    @Override
    public Class<JoinItemWithCollectionBOXRss> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "JoinItemWithCollectionBOXRss";
    }

    @Override
    public int getEntityId() {
        // This is the model entity id. Changing it detaches the class from data already stored
        // under 12.
        return 12;
    }

    @Override
    public io.objectbox.internal.IdGetter<JoinItemWithCollectionBOXRss> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<JoinItemWithCollectionBOXRss> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<JoinItemWithCollectionBOXRss>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "JoinItemWithCollectionBOXRss";
    }

    @SuppressWarnings("unused")
    static final class IdGetter implements io.objectbox.internal.IdGetter<JoinItemWithCollectionBOXRss> {
        @Override
        public long getId(JoinItemWithCollectionBOXRss object) {
            return object.id;
        }
    }

    @Override
    public Property<JoinItemWithCollectionBOXRss> getIdProperty() {
        return __ID_PROPERTY;
    }
}
