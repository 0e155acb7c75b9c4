package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

/**
 * Items are reached only through JoinItemWithCollectionBOXRss rows. key and name may be null.
 */
@Entity
public class CollectionBOXRss {

    public long id;

    public long created;

    public String key;

    public String name;

    public ToMany<JoinItemWithCollectionBOXRss> items = new ToMany<>(this, CollectionBOXRss_.itemsRelation);

    /** Set by the cursor when the entity is put. */
    transient BoxStore __boxStore;
}
