package module;

import android.content.Context;
import javax.inject.Provider;

/** Binds Context to the one the module was built with. */
public final class ContextModule {
    public static Provider<Context> provideContext(ServiceModule module) {
        return module::provideContext;
    }
}
