/*
 * Builds RealtimeRepository objects from providers for the context and the PrefsMapper. Each get()
 * resolves both providers and returns a new repository. create wraps the providers, and
 * newInstance builds directly from values that are already resolved.
 */
package app.data;

import android.content.Context;

import app.mapper.PrefsMapper;

import javax.inject.Provider;

public final class RealtimeRepositoryFactory implements Provider<RealtimeRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<PrefsMapper> prefsProvider;

    public RealtimeRepositoryFactory(Provider<Context> contextProvider,
                                     Provider<PrefsMapper> prefsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public RealtimeRepository get() {
        // Each call returns a distinct repository, and each repository looks up its own database
        // reference when it is constructed.
        return newInstance(contextProvider.get(), prefsProvider.get());
    }

    public static RealtimeRepositoryFactory create(Provider<Context> contextProvider,
                                                   Provider<PrefsMapper> prefsProvider) {
        return new RealtimeRepositoryFactory(contextProvider, prefsProvider);
    }

    public static RealtimeRepository newInstance(Context context, PrefsMapper prefs) {
        return new RealtimeRepository(context, prefs);
    }
}
