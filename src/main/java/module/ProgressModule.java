package module;

import app.data.FirebaseCollectionRepository;
import javax.inject.Provider;
import remote.ProgressService;

/** Serves ProgressService from the FirebaseCollectionRepository that the given provider builds. */
public final class ProgressModule {
    public static Provider<ProgressService> provideProgressService(ServiceModule module, Provider<FirebaseCollectionRepository> implementation) {
        return implementation::get;
    }
}
