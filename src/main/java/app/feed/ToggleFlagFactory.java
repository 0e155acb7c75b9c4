/*
 * Builds ToggleFlagUseCase from providers of UserService, ThreadExecutor and PostExecutionThread.
 * The constructor and create(Provider...) keep the three providers. Each get call resolves them at
 * that moment and hands the values to the static create, which calls the public constructor, so
 * separate get calls produce separate use cases with separate subscription containers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;

public final class ToggleFlagFactory implements javax.inject.Provider {
    /**
     * Stored unresolved; only get calls them, once each per call.
     */
    private final javax.inject.Provider<UserService> userServiceProvider;
    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ToggleFlagFactory(javax.inject.Provider<UserService> userServiceProvider,
                             javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                             javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ToggleFlagFactory create(javax.inject.Provider<UserService> userServiceProvider,
                                           javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                           javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ToggleFlagFactory(userServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Shares its name with the factory-returning create; argument types decide which one Java
     * calls, and this one builds the use case directly without any provider.
     */
    public static ToggleFlagUseCase create(UserService service,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new ToggleFlagUseCase(service, threadExecutor, postExecutionThread);
    }

    @Override
    public ToggleFlagUseCase get() {
        return create(userServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
