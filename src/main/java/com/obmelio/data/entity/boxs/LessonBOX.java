/*
 * ObjectBox entity for a lesson: keys, name, link, image and image colour, description, time,
 * update timestamps, an ordering field, and the subject, category and program it belongs to, each
 * stored flat as separate key, readable key and name fields.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class LessonBOX {
    public long id;

    public String key;

    public String readableKey;

    public String name;

    public long time;

    public String link;

    public int imageColor;

    public String image;

    public String subjectKeyReadable;

    public String subjectName;

    public String subjectKey;

    public String categoryKeyReadable;

    public String categoryName;

    public String categoryKey;

    public String programKeyReadable;

    public String programName;

    public String programKey;

    public long updated;

    public long lastUpdated;

    public long orderField;

    public String description;

    /**
     * Holds join rows, so the lesson's collection memberships are reached through
     * JoinItemWithCollectionBOXNormal rather than directly.
     */
    public ToMany<JoinItemWithCollectionBOXNormal> collections = new ToMany<>(this, LessonBOX_.collectionsRelation);

    /**
     * Set by the cursor when the entity is put.
     */
    transient BoxStore __boxStore;
}
