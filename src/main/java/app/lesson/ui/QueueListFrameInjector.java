package app.lesson.ui;

import app.presenter.ViewBinder;

public final class QueueListFrameInjector {
    /**
     * Sets the package-private presenter that createContentView binds to this popup.
     */
    public static void injectPresenter(QueueListFrame instance, ViewBinder presenter) {
        instance.presenter = presenter;
    }
}
