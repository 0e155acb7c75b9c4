/*
 * Sets PictureDictionaryFrame's package-private presenter field on behalf of the injection
 * component.
 */
package app.lesson.ui;

import app.presenter.SearchPresenter;

public final class PictureDictionaryFrameInjector {
    public static void injectPresenter(PictureDictionaryFrame instance, SearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
