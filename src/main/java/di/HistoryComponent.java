package di;

import fragments.EventLogFragment;

/**
 * Injects the event log.
 */
public interface HistoryComponent {
    void inject(EventLogFragment eventLogFragment);
}
