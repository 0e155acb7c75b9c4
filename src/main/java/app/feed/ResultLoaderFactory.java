/*
 * Supplies EpisodeQueryLoader instances through javax.inject.Provider, each built from a
 * UserService, a ThreadExecutor and a PostExecutionThread. The constructor only stores the
 * providers. get() resolves all three and passes them to newInstance, the same method used to
 * build a loader from ready values. create is a static form of the constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

/**
 * The provided type is EpisodeQueryLoader. QueryLoader in this package is a different class built
 * from ExerciseService.
 */
public final class ResultLoaderFactory implements Provider<EpisodeQueryLoader> {
    private final Provider<UserService> userServiceProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ResultLoaderFactory(Provider<UserService> userServiceProvider,
                               Provider<ThreadExecutor> threadExecutorProvider,
                               Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.userServiceProvider = userServiceProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ResultLoaderFactory create(Provider<UserService> userServiceProvider,
                                             Provider<ThreadExecutor> threadExecutorProvider,
                                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ResultLoaderFactory(userServiceProvider, threadExecutorProvider,
                postExecutionThreadProvider);
    }

    public static EpisodeQueryLoader newInstance(UserService userService,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        return new EpisodeQueryLoader(userService, threadExecutor, postExecutionThread);
    }

    /**
     * A new loader comes out of every call, and no instance is cached here.
     */
    @Override
    public EpisodeQueryLoader get() {
        return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }
}
