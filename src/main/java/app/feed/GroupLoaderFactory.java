/*
 * Builds GroupLoader instances from three providers. get takes the media service, executor and
 * post-execution thread from them, in that order, and passes them to newInstance, which calls
 * GroupLoader's public constructor. create is a static wrapper around this factory's own
 * constructor for callers that hold providers.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;
import javax.inject.Provider;

public final class GroupLoaderFactory implements Provider {
  private final Provider<MediaService> mediaServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupLoaderFactory(Provider<MediaService> mediaServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static GroupLoaderFactory create(Provider<MediaService> mediaServiceProvider,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new GroupLoaderFactory(mediaServiceProvider, threadExecutor, postExecutionThread);
  }

  public static GroupLoader newInstance(MediaService mediaService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GroupLoader(mediaService, threadExecutor, postExecutionThread);
  }

  /**
   * Each call returns a new GroupLoader built from fresh provider lookups; nothing is cached.
   */
  @Override
  public GroupLoader get() {
    return newInstance(mediaServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
