package app.view;

import java.util.List;

import app.model.NavLink;

/**
 * The picture dictionary (PictureDictionaryFrame), as SearchPresenter drives it.
 */
public interface PictureDictionaryView {
    void showLoading();

    void hideLoading();

    void showWords(List<NavLink> words);

    /** Takes the word with this key off the list. */
    void filterWords(String key);

    void showToast(int messageRes);
}
