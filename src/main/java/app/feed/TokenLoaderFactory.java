package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import xf.a_2;

/**
 * Builds a TokenLoader from three supplied dependencies. Nothing is cached, so every get() returns
 * a new loader.
 */
public final class TokenLoaderFactory implements a_2<TokenLoader> {
    private final a_2<UserService> userServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public TokenLoaderFactory(a_2<UserService> userServiceProvider,
                              a_2<ThreadExecutor> threadExecutorProvider,
                              a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static TokenLoaderFactory create(a_2<UserService> userServiceProvider,
                                            a_2<ThreadExecutor> threadExecutorProvider,
                                            a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new TokenLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static TokenLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new TokenLoader(userService, threadExecutor, postExecutionThread);
    }

    @Override
    public TokenLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
