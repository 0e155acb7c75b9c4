package app.model;

/**
 * A library object as the data layer emits it. The id is set after mapping.
 */
public interface ItemModel {

    void setId(String id);

}
