package di;

import app.lesson.ui.RssSelectedHeaderFrame;

/**
 * Injects the header of a selected RSS feed.
 */
public interface SearchComponent {
    void inject(RssSelectedHeaderFrame rssSelectedHeaderFrame);
}
