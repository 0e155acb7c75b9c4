/*
 * Builds QueueRepository objects from providers for the context, the RssMapper and the local queue
 * store. Each get() resolves all three providers and returns a new repository, so nothing is
 * shared between calls. create wraps the providers, and newInstance builds directly from values
 * that are already resolved.
 */
package app.data;

import android.content.Context;

import app.mapper.RssMapper;

import javax.inject.Provider;

public final class QueueRepositoryFactory implements Provider<QueueRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<RssMapper> mapperProvider;

    private final Provider<app.data.local.QueueRepository> localSourceProvider;

    public QueueRepositoryFactory(Provider<Context> contextProvider,
                                  Provider<RssMapper> mapperProvider,
                                  Provider<app.data.local.QueueRepository> localSourceProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public QueueRepository get() {
        // The providers are asked in the order context, mapper, local store each time, and a
        // distinct instance is returned.
        return newInstance(contextProvider.get(), mapperProvider.get(), localSourceProvider.get());
    }

    public static QueueRepositoryFactory create(Provider<Context> contextProvider,
                                                Provider<RssMapper> mapperProvider,
                                                Provider<app.data.local.QueueRepository> localSourceProvider) {
        return new QueueRepositoryFactory(contextProvider, mapperProvider, localSourceProvider);
    }

    /**
     * The two QueueRepository types differ only by package: the local one is passed in as the
     * local source.
     */
    public static QueueRepository newInstance(Context context, RssMapper mapper, app.data.local.QueueRepository localSource) {
        return new QueueRepository(context, mapper, localSource);
    }
}
