/*
 * Two states that the StateCountQuery and StateItemQuery use cases use to choose which fetch to
 * call.
 */
package app.feed;

public enum ItemState {
    downloaded, opened
}
