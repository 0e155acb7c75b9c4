package app.view;

/**
 * The add-to-collection popup (AddToCollectionDialog), as CommentPresenter drives it.
 */
public interface CommentView {
    /** The item was added to the collection with this key. */
    void onCollectionCreated(String collectionKey);

    /** The item was removed from the collection with this key. */
    void onCollectionRemoved(String collectionKey);

    void showToast(int messageRes);
}
