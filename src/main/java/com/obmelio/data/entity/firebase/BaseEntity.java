package com.obmelio.data.entity.firebase;

/**
 * Base of the stored records: the key from KeyedEntity and a display name.
 */
public class BaseEntity extends KeyedEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
