/*
 * Provides SearchLoader instances for injection through javax.inject.Provider. The constructor
 * keeps providers for the UserService, ThreadExecutor and PostExecutionThread without resolving
 * them. Each get() reads all three and hands them to newInstance, which calls the public
 * SearchLoader constructor. create returns a new factory from the same providers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class SearchLoaderFactory implements Provider<SearchLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public SearchLoaderFactory(Provider<UserService> userServiceProvider,
                               Provider<ThreadExecutor> threadExecutorProvider,
                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static SearchLoaderFactory create(Provider<UserService> userServiceProvider,
                                             Provider<ThreadExecutor> threadExecutorProvider,
                                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new SearchLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Usable without providers. It passes the given values, null included, straight to the loader.
     */
    public static SearchLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new SearchLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * Returns a fresh SearchLoader on every call. Providers are read in argument order.
     */
    @Override
    public SearchLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
