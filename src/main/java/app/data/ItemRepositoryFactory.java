/*
 * Builds ItemRepository instances for dependency injection from providers of its four
 * dependencies. get() asks each provider for a value on every call and passes the values to
 * newInstance, so each call returns a new repository. create and newInstance are static entry
 * points that build a factory or a repository directly.
 */
package app.data;

import app.data.local.CollectionRepository;
import app.mapper.LessonMapper;
import app.mapper.SubjectMapper;

import android.content.Context;

import javax.inject.Provider;

public final class ItemRepositoryFactory implements Provider<ItemRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<SubjectMapper> apiProvider;

    private final Provider<CollectionRepository> localStoreProvider;

    private final Provider<LessonMapper> mapperProvider;

    public ItemRepositoryFactory(Provider<Context> contextProvider, Provider<SubjectMapper> apiProvider,
                                 Provider<CollectionRepository> localStoreProvider, Provider<LessonMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.localStoreProvider = localStoreProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ItemRepositoryFactory create(Provider<Context> contextProvider, Provider<SubjectMapper> apiProvider,
                                               Provider<CollectionRepository> localStoreProvider, Provider<LessonMapper> mapperProvider) {
        return new ItemRepositoryFactory(contextProvider, apiProvider, localStoreProvider, mapperProvider);
    }

    /**
     * The arguments follow the ItemRepository constructor order: context, the SubjectMapper used
     * as its remote source, the local CollectionRepository, then the LessonMapper.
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
