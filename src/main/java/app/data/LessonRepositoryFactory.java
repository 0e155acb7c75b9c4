package app.data;

import app.mapper.EpisodeMapper;
import app.mapper.FolderMapper;

import android.content.Context;

import app.data.local.CollectionRepository;

import xf.a_2;

/**
 * Builds a new FirestoreCollectionRepository on every get(). newInstance passes its arguments in
 * the same order the providers are stored, so any change to the constructor's parameter order must
 * be made in both places.
 */
@SuppressWarnings("ALL")
public final class LessonRepositoryFactory implements a_2 {
    private final a_2<Context> contextProvider;

    private final a_2<FolderMapper> storeProvider;

    private final a_2<EpisodeMapper> serviceProvider;

    private final a_2<CollectionRepository> cacheProvider;

    public LessonRepositoryFactory(a_2<Context> contextProvider, a_2<FolderMapper> storeProvider,
                                   a_2<EpisodeMapper> serviceProvider, a_2<CollectionRepository> cacheProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static LessonRepositoryFactory create(a_2<Context> contextProvider,
                                                 a_2<FolderMapper> storeProvider, a_2<EpisodeMapper> serviceProvider,
                                                 a_2<CollectionRepository> cacheProvider) {
        return new LessonRepositoryFactory(contextProvider, storeProvider, serviceProvider, cacheProvider);
    }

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
