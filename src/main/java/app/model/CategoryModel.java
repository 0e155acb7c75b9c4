package app.model;

/**
 * A library category or program whose subscription flag the repository sets.
 */
public interface CategoryModel extends ItemModel {

    void setSubscribed(boolean subscribed);

}
