package di;

import app.lesson.ui.QueueListFrame;

/**
 * Injects the play queue list.
 */
public interface PlaylistComponent {
    void inject(QueueListFrame queueListFrame);
}
