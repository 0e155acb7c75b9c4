package module;

import app.data.RealtimeRepository;
import javax.inject.Provider;
import remote.RealtimeService;

/** Serves RealtimeService from the RealtimeRepository that the given provider builds. */
public final class RealtimeModule {
    public static Provider<RealtimeService> provideRealtimeService(ServiceModule module, Provider<RealtimeRepository> implementation) {
        return implementation::get;
    }
}
