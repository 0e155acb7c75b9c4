/*
 * Supplies TokenLoader instances through javax.inject.Provider. Providers of UserService,
 * ThreadExecutor and PostExecutionThread are stored by the constructor and only resolved inside
 * get(), which passes the values to newInstance. newInstance calls the public TokenLoader
 * constructor, and create is a static form of this factory's constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class TokenLoaderFactory implements Provider<TokenLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public TokenLoaderFactory(Provider<UserService> userServiceProvider,
                              Provider<ThreadExecutor> threadExecutorProvider,
                              Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static TokenLoaderFactory create(Provider<UserService> userServiceProvider,
                                            Provider<ThreadExecutor> threadExecutorProvider,
                                            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new TokenLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Can be called directly with ready values. Nothing is checked before the loader is built.
     */
    public static TokenLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new TokenLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * Each call builds a new TokenLoader, reading the providers in argument order.
     */
    @Override
    public TokenLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
