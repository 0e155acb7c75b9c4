/*
 * Declares injection methods for the lesson list page and two RSS import screens; it does not
 * extend AppComponent.
 */
package app.di;

import app.lesson.ui.LessonListPage;
import app.lesson.ui.RssImportFrame;
import app.lesson.ui.RssImportView;

public interface FragmentComponent {
    /** Inject LessonListPage */
    void injectLessonListPage(LessonListPage fragment);
    /** Inject RssImportFrame */
    void injectRssImportFrame(RssImportFrame fragment);
    /** Inject RssImportView */
    void injectRssImportView(RssImportView fragment);
}
