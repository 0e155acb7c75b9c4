package di;

import app.lesson.ui.LessonListView;

/**
 * Injects the lesson lists.
 */
public interface LessonComponent {
    void inject(LessonListView lessonListView);
}
