/*
 * Holds a queued object's keys, name, image, creation time and an RSS flag.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class QueueBOX {

    public long id;

    public String firebaseKey;

    public String objectKey;
    public String name;
    public String image;
    public long created;
    public boolean isRss;
}
