package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds a FlagLoader from three supplied dependencies. Nothing is cached, so every get() returns
 * a new loader.
 */
public final class FlagLoaderFactory implements a_2<FlagLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public FlagLoaderFactory(a_2<UserService> userServiceProvider,
                             a_2<ThreadExecutor> threadExecutorProvider,
                             a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static FlagLoaderFactory create(a_2<UserService> userServiceProvider,
                                           a_2<ThreadExecutor> threadExecutorProvider,
                                           a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new FlagLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static FlagLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new FlagLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public FlagLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
