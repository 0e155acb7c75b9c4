package di;

import app.lesson.ui.LessonListPage;
import app.lesson.ui.RssImportFrame;
import app.lesson.ui.RssImportView;

/**
 * Injects the RSS feed list and the RSS import screens.
 */
public interface DownloadComponent {
    void register(LessonListPage lessonListPage);

    void inject(RssImportFrame rssImportFrame);

    void inject(RssImportView rssImportView);
}
