package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.SyncService;
import xf.a_2;

/**
 * Builds a FeatureLoader from three supplied dependencies. Nothing is cached, so every get()
 * returns a new loader.
 */
public final class FeatureLoaderFactory implements a_2<FeatureLoader> {
    private final a_2<SyncService> syncServiceProvider;
    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;

    public FeatureLoaderFactory(a_2<SyncService> syncServiceProvider,
                                a_2<ThreadExecutor> threadExecutorProvider,
                                a_2<PostExecutionThread> postExecutionThreadProvider) {
        this.syncServiceProvider = syncServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static FeatureLoaderFactory create(a_2<SyncService> syncServiceProvider,
                                              a_2<ThreadExecutor> threadExecutorProvider,
                                              a_2<PostExecutionThread> postExecutionThreadProvider) {
        return new FeatureLoaderFactory(syncServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static FeatureLoader newInstance(SyncService syncService, ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new FeatureLoader(syncService, threadExecutor, postExecutionThread);
    }

    @Override
    public FeatureLoader get() {
        return newInstance(syncServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
