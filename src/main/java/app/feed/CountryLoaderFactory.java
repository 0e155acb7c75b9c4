/*
 * Supplies CountryLoader instances through javax.inject.Provider. It holds one provider per
 * constructor argument, and on each get() it asks all three for a value and builds a fresh loader.
 * The static create wraps the constructor. newInstance builds a loader from ready values, so get()
 * and direct callers share one construction path.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class CountryLoaderFactory implements Provider<CountryLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without calling them. No dependency is resolved until get() runs.
     */
    public CountryLoaderFactory(Provider<UserService> userServiceProvider,
                                Provider<ThreadExecutor> threadExecutorProvider,
                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static CountryLoaderFactory create(Provider<UserService> userServiceProvider,
                                              Provider<ThreadExecutor> threadExecutorProvider,
                                              Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CountryLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static CountryLoader newInstance(UserService userService, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new CountryLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * Each call builds a new CountryLoader. The providers are read in argument order: user
     * service, executor, then post-execution thread.
     */
    @Override
    public CountryLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
