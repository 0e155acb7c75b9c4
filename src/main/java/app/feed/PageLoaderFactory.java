package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds an EpisodePairLoader from three supplied dependencies. Nothing is cached, so every get()
 * returns a new loader.
 */
public final class PageLoaderFactory implements a_2<EpisodePairLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public PageLoaderFactory(a_2<UserService> userServiceProvider,
                             a_2<ThreadExecutor> threadExecutorProvider,
                             a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static PageLoaderFactory create(a_2<UserService> userServiceProvider,
                                           a_2<ThreadExecutor> threadExecutorProvider,
                                           a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new PageLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static EpisodePairLoader newInstance(UserService userService,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new EpisodePairLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public EpisodePairLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
