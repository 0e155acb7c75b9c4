package com.obmelio.data.entity.firebase;

/**
 * Base of the stored records: the key from KeyedEntity, a display name and an image.
 */
public class BaseEntity extends KeyedEntity {

    private String name;

    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
