/*
 * Sets CollectionListFrame's package-private presenter field on behalf of the injection component.
 */
package app.lesson.ui;

import app.presenter.ItemPresenter;

public final class CollectionListFrameInjector {
    public static void injectPresenter(CollectionListFrame instance, ItemPresenter presenter) {
        instance.presenter = presenter;
    }
}
