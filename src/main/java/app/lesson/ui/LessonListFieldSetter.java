/*
 * Assigns a LessonListView's package-private lessonLoader field from outside the view.
 */
package app.lesson.ui;

import app.presenter.FeedPresenter;

public final class LessonListFieldSetter {

    public static void setLessonLoader(LessonListView view, FeedPresenter lessonLoader) {
        view.lessonLoader = lessonLoader;
    }

}
