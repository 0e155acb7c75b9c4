package app.model;

/**
 * An ItemModel emitted by the paged feed queries.
 */
public interface ResourceEntity extends ItemModel {

    Object getData();

}
