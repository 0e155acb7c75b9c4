package app.model;

/**
 * Anything the list adapters keep by key.
 */
public interface KeyedModel {

    String getKey();

}
