package app.data;

import android.content.Context;

import app.data.local.QueueRepositoryLocal;
import app.mapper.RssMapper;

import javax.inject.Provider;

/**
 * Provider that builds a new QueueRepository on every get(). Each instance keeps its own Firestore
 * pagination cursors, because lastSnapshots belongs to the instance.
 */
public final class QueueRepositoryFactory implements Provider<QueueRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<RssMapper> mapperProvider;

    private final Provider<QueueRepositoryLocal> localSourceProvider;

    public QueueRepositoryFactory(Provider<Context> contextProvider,
                                  Provider<RssMapper> mapperProvider,
                                  Provider<QueueRepositoryLocal> localSourceProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public QueueRepository get() {
        return newInstance(contextProvider.get(), mapperProvider.get(), localSourceProvider.get());
    }

    public static QueueRepositoryFactory create(Provider<Context> contextProvider,
                                                Provider<RssMapper> mapperProvider,
                                                Provider<QueueRepositoryLocal> localSourceProvider) {
        return new QueueRepositoryFactory(contextProvider, mapperProvider, localSourceProvider);
    }

    /**
     * Builds directly from resolved dependencies. get() delegates here, so both paths construct
     * the instance the same way.
     */
    public static QueueRepository newInstance(Context context, RssMapper mapper, QueueRepositoryLocal localSource) {
        return new QueueRepository(context, mapper, localSource);
    }
}
