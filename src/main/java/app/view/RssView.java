package app.view;

/**
 * The header of a selected RSS feed (RssSelectedHeaderFrame), as WordPresenter drives it.
 */
public interface RssView {
    void showNewEpisodesResult(int count);

    /** A null message shows the count instead. */
    void showUpdateResult(int updatedCount, String message);

    void showToast(int messageRes);
}
