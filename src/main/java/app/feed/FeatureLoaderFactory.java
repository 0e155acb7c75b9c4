/*
 * Supplies FeatureLoader instances through javax.inject.Provider by holding providers for the
 * SyncService, the ThreadExecutor and the PostExecutionThread. Nothing is resolved when the
 * factory is built. Each get() call reads all three providers and passes the values to
 * newInstance, which calls the loader's public constructor. create returns a new factory from the
 * same three providers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;
import javax.inject.Provider;

public final class FeatureLoaderFactory implements Provider<FeatureLoader> {
    private final Provider<SyncService> syncServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public FeatureLoaderFactory(Provider<SyncService> syncServiceProvider,
                                Provider<ThreadExecutor> threadExecutorProvider,
                                Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.syncServiceProvider = syncServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static FeatureLoaderFactory create(Provider<SyncService> syncServiceProvider,
                                              Provider<ThreadExecutor> threadExecutorProvider,
                                              Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new FeatureLoaderFactory(syncServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static FeatureLoader newInstance(SyncService syncService, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new FeatureLoader(syncService, threadExecutor, postExecutionThread);
    }

    /**
     * Every call yields a new FeatureLoader. Whether the service and threads are shared depends on
     * what the providers return.
     */
    @Override
    public FeatureLoader get() {
        return newInstance(syncServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
