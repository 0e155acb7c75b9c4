package library;

import app.presenter.MembersPresenter;

/**
 * Sets the presenter on a library fragment.
 */
public final class PresenterBinder {
    /**
     * Only assigns the field. LibraryFragment calls setView itself in onInitialize.
     */
    public static void bindPresenter(LibraryFragment target, MembersPresenter presenter) {
        target.presenter = presenter;
    }
}
