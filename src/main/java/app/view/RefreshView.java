package app.view;

import app.model.Event;

/**
 * The event log (EventLogFragment), as TimelinePresenter drives it.
 */
public interface RefreshView {
    void showRefreshing();

    void hideRefreshing();

    void onEventLoaded(Event event);

    void onEventRemoved(String key);

    int getItems();

    void showEmptyMessage();
}
