/*
 * Builds TitleLookupUseCase from providers of UserService, ThreadExecutor and PostExecutionThread.
 * The factory keeps the providers. Each get call resolves all three and passes them to the static
 * create, which invokes the public constructor, so every get returns a new use case with its own
 * subscription container.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

public final class TitleLookupFactory implements javax.inject.Provider {
    /**
     * Resolved lazily in get, so the service is looked up when a use case is requested rather than
     * when the factory is built.
     */
    private final javax.inject.Provider<UserService> userServiceProvider;
    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public TitleLookupFactory(javax.inject.Provider<UserService> userServiceProvider,
                               javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                               javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static TitleLookupFactory create(javax.inject.Provider<UserService> userServiceProvider,
                                             javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                             javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new TitleLookupFactory(userServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * An overload of create chosen by argument types: plain instances give a use case, while
     * providers give a factory.
     */
    public static TitleLookupUseCase create(UserService service,
                                             ThreadExecutor threadExecutor,
                                             PostExecutionThread postExecutionThread) {
        return new TitleLookupUseCase(service, threadExecutor, postExecutionThread);
    }

    @Override
    public TitleLookupUseCase get() {
        return create(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
