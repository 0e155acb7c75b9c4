/*
 * Produces EpisodeCountLoader instances from three providers. get reads the user service, executor
 * and post-execution thread in argument order and hands them to newInstance, which invokes the
 * loader's public constructor. create wraps this factory's constructor for callers that hold
 * providers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserService;
import javax.inject.Provider;

public final class EpisodeCountLoaderFactory implements Provider {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EpisodeCountLoaderFactory(Provider<UserService> userServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userServiceProvider = userServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static EpisodeCountLoaderFactory create(Provider<UserService> userServiceProvider,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new EpisodeCountLoaderFactory(userServiceProvider, threadExecutor, postExecutionThread);
  }

  public static EpisodeCountLoader newInstance(UserService userService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EpisodeCountLoader(userService, threadExecutor, postExecutionThread);
  }

  /**
   * Every call creates a new EpisodeCountLoader; no instance is kept between calls.
   */
  @Override
  public EpisodeCountLoader get() {
    return newInstance(userServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
