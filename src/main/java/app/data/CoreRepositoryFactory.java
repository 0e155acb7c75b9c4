/*
 * Builds LessonRemoteSource objects from three injected providers. Each get() asks every provider
 * for a value and constructs a new instance, so nothing is cached here. create wraps the
 * providers, and newInstance builds directly from values that are already resolved.
 */
package app.data;

import android.content.Context;

import app.data.local.LessonDataRepository;
import app.mapper.AudioMapper;

import javax.inject.Provider;

public final class CoreRepositoryFactory implements Provider<LessonRemoteSource> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the AudioMapper that is passed on as the config argument.
     */
    private final Provider<AudioMapper> configProvider;

    private final Provider<LessonDataRepository> cacheProvider;

    public CoreRepositoryFactory(Provider<Context> contextProvider,
                                 Provider<AudioMapper> configProvider,
                                 Provider<LessonDataRepository> cacheProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public LessonRemoteSource get() {
        // The providers are asked in the order context, mapper, cache, and each call returns a
        // distinct LessonRemoteSource.
        return newInstance(contextProvider.get(), configProvider.get(), cacheProvider.get());
    }

    public static CoreRepositoryFactory create(Provider<Context> contextProvider,
                                               Provider<AudioMapper> configProvider,
                                               Provider<LessonDataRepository> cacheProvider) {
        return new CoreRepositoryFactory(contextProvider, configProvider, cacheProvider);
    }

    public static LessonRemoteSource newInstance(Context context, AudioMapper config, LessonDataRepository cache) {
        return new LessonRemoteSource(context, config, cache);
    }
}
