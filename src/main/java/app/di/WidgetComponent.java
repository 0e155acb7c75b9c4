/*
 * Extends AppComponent with one injection method for the queue list frame.
 */
package app.di;

import app.lesson.ui.QueueListFrame;

public interface WidgetComponent extends AppComponent {
    /** Inject QueueListFrame */
    void injectWidgetData(QueueListFrame frame);
}
