/*
 * Supplies FirestoreCollectionRepository instances through javax.inject.Provider. get() takes a
 * Context, a FolderMapper, an EpisodeMapper and a CollectionRepository from their providers on
 * every call and builds a new repository each time. newInstance builds one from values already in
 * hand. Arguments are passed by position in that order.
 */
package app.data;

import app.mapper.EpisodeMapper;
import app.mapper.FolderMapper;

import android.content.Context;

import app.data.local.CollectionRepository;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LessonRepositoryFactory implements Provider {
    private final Provider<Context> contextProvider;

    /**
     * storeProvider yields the FolderMapper, serviceProvider the EpisodeMapper and cacheProvider
     * the CollectionRepository, and they are passed to the repository in that order.
     */
    private final Provider<FolderMapper> storeProvider;

    private final Provider<EpisodeMapper> serviceProvider;

    private final Provider<CollectionRepository> cacheProvider;

    public LessonRepositoryFactory(Provider<Context> contextProvider, Provider<FolderMapper> storeProvider,
                                   Provider<EpisodeMapper> serviceProvider, Provider<CollectionRepository> cacheProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static LessonRepositoryFactory create(Provider<Context> contextProvider,
                                                 Provider<FolderMapper> storeProvider, Provider<EpisodeMapper> serviceProvider,
                                                 Provider<CollectionRepository> cacheProvider) {
        return new LessonRepositoryFactory(contextProvider, storeProvider, serviceProvider, cacheProvider);
    }

    /**
     * Static, so callers holding all four values can build a repository without providers.
     */
    public static FirestoreCollectionRepository newInstance(Context context, FolderMapper storeProvider,
                                                            EpisodeMapper serviceProvider, CollectionRepository cacheProvider) {
        return new FirestoreCollectionRepository(context, storeProvider, serviceProvider, cacheProvider);
    }

    @Override
    public FirestoreCollectionRepository get() {
        return newInstance(contextProvider.get(), storeProvider.get(),
                serviceProvider.get(), cacheProvider.get());
    }
}
