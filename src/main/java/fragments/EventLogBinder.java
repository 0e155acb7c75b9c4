package fragments;

import app.presenter.TimelinePresenter;

/**
 * Assigns a TimelinePresenter to an EventLogFragment's package-private presenter field.
 */
public final class EventLogBinder
{
    public static void setPresenter(EventLogFragment target, TimelinePresenter presenter)
    {
        target.presenter = presenter;
    }
}
