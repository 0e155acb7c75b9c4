/*
 * Builds FlagLoader instances for injection. The constructor stores providers of UserService,
 * ThreadExecutor and PostExecutionThread, and get() resolves them in that order and hands them to
 * newInstance. newInstance can also be called directly with ready values, and create is a static
 * form of the constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class FlagLoaderFactory implements Provider<FlagLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public FlagLoaderFactory(Provider<UserService> userServiceProvider,
                             Provider<ThreadExecutor> threadExecutorProvider,
                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static FlagLoaderFactory create(Provider<UserService> userServiceProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new FlagLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Performs no checks. Null arguments go straight to the FlagLoader constructor.
     */
    public static FlagLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new FlagLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * Builds a new loader on each call rather than caching one.
     */
    @Override
    public FlagLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
