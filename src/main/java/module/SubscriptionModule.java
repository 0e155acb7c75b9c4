package module;

import app.data.ItemRepository;
import javax.inject.Provider;
import remote.SubscriptionService;

/** Serves SubscriptionService from the ItemRepository that the given provider builds. */
public final class SubscriptionModule {
    public static Provider<SubscriptionService> provideSubscriptionService(ServiceModule module, Provider<ItemRepository> implementation) {
        return implementation::get;
    }
}
