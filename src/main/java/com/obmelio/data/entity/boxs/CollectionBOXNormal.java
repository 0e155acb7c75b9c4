/*
 * ObjectBox entity for a named collection with a key and creation time, reaching its items through
 * join entities rather than directly.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class CollectionBOXNormal {

    public long id;

    public long created;

    public String key;

    public String name;

    public ToMany<JoinItemWithCollectionBOXNormal> items = new ToMany<>(this, com.obmelio.data.entity.boxs.CollectionBOXNormal_.itemsRelation);

    /** Set by the cursor when the entity is put. */
    transient BoxStore __boxStore;
}
