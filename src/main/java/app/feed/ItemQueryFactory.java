/*
 * Produces EnabledLoader objects from a SyncService, a ThreadExecutor and a PostExecutionThread.
 * The Provider-taking constructor, or create(Provider...), stores three providers. get resolves
 * each one at call time and hands the results to the static create, which calls the EnabledLoader
 * constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;

public final class ItemQueryFactory implements javax.inject.Provider {
    /**
     * Held as providers, so the service and thread handles are looked up on each get call rather
     * than when the factory is built.
     */
    private final javax.inject.Provider<SyncService> syncServiceProvider;
    private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;
    private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

    public ItemQueryFactory(javax.inject.Provider<SyncService> syncServiceProvider,
                            javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                            javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.syncServiceProvider = syncServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ItemQueryFactory create(javax.inject.Provider<SyncService> syncServiceProvider,
                                          javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
                                          javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ItemQueryFactory(syncServiceProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Shares its name with the factory-returning create; Java picks between them by argument
     * types, Provider versus plain instance.
     */
    public static EnabledLoader create(SyncService syncService,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new EnabledLoader(syncService, threadExecutor, postExecutionThread);
    }

    @Override
    public EnabledLoader get() {
        return create(syncServiceProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }
}
