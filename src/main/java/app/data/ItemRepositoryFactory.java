package app.data;

import app.data.local.CollectionRepository;
import app.mapper.LessonMapper;
import app.mapper.SubjectMapper;

import android.content.Context;

import xf.a_2;

/**
 * Builds a fresh ItemRepository on every get(). Providers are asked each time and nothing is
 * cached.
 */
public final class ItemRepositoryFactory implements a_2<ItemRepository> {
    private final a_2<Context> contextProvider;

    private final a_2<SubjectMapper> apiProvider;

    private final a_2<CollectionRepository> localStoreProvider;

    private final a_2<LessonMapper> mapperProvider;

    public ItemRepositoryFactory(a_2<Context> contextProvider, a_2<SubjectMapper> apiProvider,
                                 a_2<CollectionRepository> localStoreProvider, a_2<LessonMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.localStoreProvider = localStoreProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ItemRepositoryFactory create(a_2<Context> contextProvider, a_2<SubjectMapper> apiProvider,
                                               a_2<CollectionRepository> localStoreProvider, a_2<LessonMapper> mapperProvider) {
        return new ItemRepositoryFactory(contextProvider, apiProvider, localStoreProvider, mapperProvider);
    }

    /**
     * Static construction path used by get(). Parameters are passed through unchanged.
     */
    public static ItemRepository newInstance(Context context, SubjectMapper api,
                                             CollectionRepository local, LessonMapper mapper) {
        return new ItemRepository(context, api, local, mapper);
    }

    @Override
    public ItemRepository get() {
        return newInstance(
                contextProvider.get(), apiProvider.get(), localStoreProvider.get(), mapperProvider.get());
    }
}
