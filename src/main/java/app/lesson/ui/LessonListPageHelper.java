/*
 * Injects a ListPresenter into a LessonListPage, which needs it before creating its view.
 */
package app.lesson.ui;

import app.presenter.ListPresenter;

public final class LessonListPageHelper {

    public static void setPresenter(LessonListPage page, ListPresenter presenter) {
        page.presenter = presenter;
    }

}
