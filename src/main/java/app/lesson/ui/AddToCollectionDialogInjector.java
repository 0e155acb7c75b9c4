/*
 * Assigns the dialog's package-private presenter field, so injection code in this package can fill
 * it.
 */
package app.lesson.ui;

import app.presenter.CommentPresenter;

public final class AddToCollectionDialogInjector {
    public static void setPresenter(AddToCollectionDialog object, CommentPresenter presenter) {
        object.presenter = presenter;
    }
}
