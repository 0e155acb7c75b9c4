package module;

import executor.PoolExecutor;
import executor.ThreadExecutor;
import javax.inject.Provider;

/** Serves ThreadExecutor from the PoolExecutor that the given provider builds. */
public final class PlayerModule {
    public static Provider<ThreadExecutor> provideAudioPlayer(ServiceModule module, Provider<PoolExecutor> implementation) {
        return implementation::get;
    }
}
