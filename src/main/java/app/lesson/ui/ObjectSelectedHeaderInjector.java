/*
 * Assigns the header frame's package-private presenter field, so injection code in this package
 * can fill it.
 */
package app.lesson.ui;

import app.presenter.UserPresenter;

public final class ObjectSelectedHeaderInjector {
    public static void setPresenter(ObjectSelectedHeaderFrame object, UserPresenter presenter) {
        object.presenter = presenter;
    }
}
