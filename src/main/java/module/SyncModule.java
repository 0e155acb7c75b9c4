package module;

import app.data.SubscriptionRepository;
import javax.inject.Provider;
import remote.SyncService;

/** Serves SyncService from the SubscriptionRepository that the given provider builds. */
public final class SyncModule {
    public static Provider<SyncService> provideSyncService(ServiceModule module, Provider<SubscriptionRepository> implementation) {
        return implementation::get;
    }
}
