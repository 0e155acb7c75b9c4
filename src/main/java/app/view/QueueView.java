package app.view;

/**
 * The play queue list (QueueListFrame), held by ViewBinder.
 */
public interface QueueView {
    void hideLoading();
}
