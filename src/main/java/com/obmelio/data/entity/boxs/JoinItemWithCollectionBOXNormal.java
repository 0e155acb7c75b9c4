/*
 * ObjectBox join entity linking one LessonBOX to one CollectionBOXNormal, with the time the link
 * was added; each side is a ToOne kept as the target's id.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class JoinItemWithCollectionBOXNormal {

    public long id;

    public long addedTime;

    public ToOne<LessonBOX> lesson = new ToOne<>(this, JoinItemWithCollectionBOXNormal_.lessonRelation);

    public ToOne<CollectionBOXNormal> collection = new ToOne<>(this, JoinItemWithCollectionBOXNormal_.collectionRelation);

    /** Set by the cursor when the entity is put. */
    transient BoxStore __boxStore;
}
