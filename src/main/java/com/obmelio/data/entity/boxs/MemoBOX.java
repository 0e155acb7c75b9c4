/*
 * Holds one memo card: front and back text, extras such as audios, ipa, pos and examples, and
 * review-scheduling numbers. MemoBOXCursor writes every field.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class MemoBOX {
    public long id;

    public String firebaseSyncKey;

    public String audios;
    public String ipa;
    public String pos;
    public String examples;
    public String back;
    public long creationTime;
    public long due;
    public float factor;
    public String front;
    public int interval;
    public int lapses;
    public float daysBetweenReviews;
    public long modificationTime;
    public long lastUpdated;
    public int queue;
    public int reviews;
    public int type;
}
