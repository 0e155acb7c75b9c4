/*
 * Supplies EpisodeCountByNameLoader instances from three providers. get pulls a UserService, a
 * ThreadExecutor and a PostExecutionThread, in that order, and passes them to newInstance, which
 * calls the loader's public constructor. create is a static wrapper around this factory's
 * constructor. newInstance can be used directly by code that already holds the three dependencies.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class EpisodeCountByNameLoaderFactory implements Provider {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EpisodeCountByNameLoaderFactory(Provider<UserService> userServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userServiceProvider = userServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static EpisodeCountByNameLoaderFactory create(Provider<UserService> userServiceProvider,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new EpisodeCountByNameLoaderFactory(userServiceProvider, threadExecutor, postExecutionThread);
  }

  public static EpisodeCountByNameLoader newInstance(UserService userService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EpisodeCountByNameLoader(userService, threadExecutor, postExecutionThread);
  }

  /**
   * Each call builds a new loader and queries every provider again, so loaders are never reused
   * across get calls.
   */
  @Override
  public EpisodeCountByNameLoader get() {
    return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
