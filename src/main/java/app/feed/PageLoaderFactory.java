/*
 * Supplies EpisodePairLoader instances through javax.inject.Provider, building each one from a
 * UserService, a ThreadExecutor and a PostExecutionThread. The three providers are stored at
 * construction and only read when get() runs. get() then delegates to newInstance, so direct
 * construction and injection follow the same path.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

/**
 * get() returns an EpisodePairLoader built from a UserService. PageLoader2 in this package is a
 * separate class built from a MediaService.
 */
public final class PageLoaderFactory implements Provider<EpisodePairLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PageLoaderFactory(Provider<UserService> userServiceProvider,
                             Provider<ThreadExecutor> threadExecutorProvider,
                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static PageLoaderFactory create(Provider<UserService> userServiceProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PageLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static EpisodePairLoader newInstance(UserService userService,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new EpisodePairLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * Resolves all three providers on every call, in argument order, and returns a new loader each
     * time.
     */
    @Override
    public EpisodePairLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
