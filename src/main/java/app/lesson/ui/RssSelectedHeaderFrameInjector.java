/*
 * Assigns the header frame's package-private presenter field, so injection code in this package
 * can fill it.
 */
package app.lesson.ui;

import app.presenter.WordPresenter;

public final class RssSelectedHeaderFrameInjector {
    public static void setPresenter(RssSelectedHeaderFrame object, WordPresenter presenter) {
        object.presenter = presenter;
    }
}
