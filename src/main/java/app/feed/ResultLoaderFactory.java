package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds an EpisodeQueryLoader from three supplied dependencies. Nothing is cached, so every get()
 * returns a new loader.
 */
public final class ResultLoaderFactory implements a_2<EpisodeQueryLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public ResultLoaderFactory(a_2<UserService> userServiceProvider,
                               a_2<ThreadExecutor> threadExecutorProvider,
                               a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ResultLoaderFactory create(a_2<UserService> userServiceProvider,
                                             a_2<ThreadExecutor> threadExecutorProvider,
                                             a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new ResultLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static EpisodeQueryLoader newInstance(UserService userService,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        return new EpisodeQueryLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public EpisodeQueryLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
