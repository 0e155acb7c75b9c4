package module;

import app.data.QueueRepository;
import javax.inject.Provider;
import remote.PurchaseService;

/** Serves PurchaseService from the QueueRepository that the given provider builds. */
public final class DatabaseModule {
    public static Provider<PurchaseService> provideDatabase(ServiceModule module, Provider<QueueRepository> implementation) {
        return implementation::get;
    }
}
