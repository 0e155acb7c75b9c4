package app.model;

/**
 * An ItemModel emitted by the paged feed queries.
 */
public interface ResourceEntity extends ItemModel {

    Object getData();

    /** Null on the blank entity a query sends when it finds nothing. */
    String getKey();

}
