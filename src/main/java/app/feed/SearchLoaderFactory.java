package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds a SearchLoader from three supplied dependencies. Nothing is cached, so every get()
 * returns a new loader.
 */
public final class SearchLoaderFactory implements a_2<SearchLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public SearchLoaderFactory(a_2<UserService> userServiceProvider,
                               a_2<ThreadExecutor> threadExecutorProvider,
                               a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static SearchLoaderFactory create(a_2<UserService> userServiceProvider,
                                             a_2<ThreadExecutor> threadExecutorProvider,
                                             a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new SearchLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static SearchLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new SearchLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public SearchLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
