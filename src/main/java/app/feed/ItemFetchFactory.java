/*
 * Builds ItemFetchUseCase from three Providers. The Provider-taking constructor, or create, stores
 * them. Each get call asks every provider for its current value and passes the three to the static
 * create, which calls the public constructor. Because get resolves the providers at call time, two
 * get calls yield two distinct use cases, each with its own subscription container.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.CategoryService;

public final class ItemFetchFactory implements javax.inject.Provider {
    /**
     * Resolved only inside get, never in the constructor, so the service need not be available
     * when the factory is built.
     */
    private final javax.inject.Provider<CategoryService> categoryServiceProvider;
    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ItemFetchFactory(javax.inject.Provider<CategoryService> categoryServiceProvider,
                            javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                            javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.categoryServiceProvider = categoryServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ItemFetchFactory create(javax.inject.Provider<CategoryService> categoryServiceProvider,
                                          javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                          javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ItemFetchFactory(categoryServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Overloads create by argument types: Provider arguments return a factory, while plain
     * instances return a use case.
     */
    public static ItemFetchUseCase create(CategoryService courseService,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new ItemFetchUseCase(courseService, threadExecutor, postExecutionThread);
    }

    @Override
    public ItemFetchUseCase get() {
        return create(categoryServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
