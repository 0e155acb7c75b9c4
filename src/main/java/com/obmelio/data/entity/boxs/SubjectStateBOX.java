/*
 * Stores a key string and an isOpened flag under a long id.
 */
package com.obmelio.data.entity.boxs;

import io.objectbox.annotation.Entity;

@Entity
public class SubjectStateBOX {
    public long id;
    public String key;
    public boolean isOpened;

    public SubjectStateBOX() {
    }
}
