package app.view;

import app.model.Section;

/**
 * The list of the user's collections (CollectionListFrame), as ItemPresenter drives it.
 */
public interface ItemView {
    void showLoading();

    void hideLoading();

    void addItem(Section collection);

    /** The collection with this key was deleted. */
    void onTitleChanged(String key);

    void showToast(int messageRes);
}
