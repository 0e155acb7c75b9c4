package app.view;

import android.content.Context;

import com.obmelio.englishlistening.view.activity.MainActivity;

import app.model.BaseItem;

/**
 * The main screen (MainActivity), as MainPresenter drives it.
 */
public interface MainView {
    /** The metadata is loading and none is cached. */
    void showLoading();

    /** Metadata, user and config are all in: the main layout can be built. */
    void onInitialDataLoaded();

    /** Start-up takes too long; the text says why. */
    void showError(String message);

    /** The metadata could not be loaded. */
    void onError(Throwable error);

    void onObjectSelected(BaseItem item);

    /** The language changed. */
    void refresh();

    void showMessage(int messageRes);

    Context getContext();

    MainActivity getMainActivity();
}
