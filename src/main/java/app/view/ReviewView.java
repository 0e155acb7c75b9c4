package app.view;

import com.obmelio.englishlistening.view.activity.MainActivity;

import app.model.Comment;

/**
 * The comments and chat (ChatFrame), as ReviewPresenter drives it.
 */
public interface ReviewView {
    void addItem(Comment comment);

    /** Removes the comment with this key. */
    void appendText(String key);

    int getItems();

    void showEmpty();

    /** Loading has ended. */
    void onDetached();

    float getRating();

    String getText();

    void setText(String text);

    void clearInput();

    void showMessage(int messageRes);

    MainActivity getMainActivity();
}
