package app.view;

import app.model.MediaItem;

/**
 * A list of lessons or episodes (LessonListView), as FeedPresenter drives it.
 */
public interface FeedView {
    void showRefreshing();

    /** Adds one lesson or episode to the list. */
    void applyFilter(MediaItem item);

    /** A load has ended; an empty list shows its empty state. */
    void showEmptyState();

    void showToast(int messageRes);

    void onItemRemoved(String itemId);

    void reload();
}
