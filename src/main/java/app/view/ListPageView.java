package app.view;

import app.model.Notice;

/**
 * The list of subscribed RSS feeds (LessonListPage), as ListPresenter drives it.
 */
public interface ListPageView {
    void showRefreshing();

    void onLessonUpdated(Notice feed);

    void onLoadFinished();

    void showToast(int messageRes);
}
