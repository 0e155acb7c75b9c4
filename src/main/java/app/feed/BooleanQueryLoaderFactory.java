/*
 * Creates BooleanQueryLoader instances from three injected providers. get reads the media service,
 * thread executor and post-execution thread from them in that order and hands them to newInstance.
 * newInstance calls the loader's protected constructor, which this class can reach because both
 * share the app.feed package. create wraps this class's own constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.MediaService;
import javax.inject.Provider;

public final class BooleanQueryLoaderFactory implements Provider {
  private final Provider<MediaService> mediaServiceProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BooleanQueryLoaderFactory(Provider<MediaService> mediaServiceProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.mediaServiceProvider = mediaServiceProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * The provider parameter is named userDataService but carries a MediaService; it becomes
   * mediaServiceProvider.
   */
  public static BooleanQueryLoaderFactory create(Provider<MediaService> userDataService,
      Provider<ThreadExecutor> threadExecutor, Provider<PostExecutionThread> postExecutionThread) {
    return new BooleanQueryLoaderFactory(userDataService, threadExecutor, postExecutionThread);
  }

  public static BooleanQueryLoader newInstance(MediaService userDataService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new BooleanQueryLoader(userDataService, threadExecutor, postExecutionThread);
  }

  /**
   * Nothing is cached, so two get calls return two distinct loaders.
   */
  @Override
  public BooleanQueryLoader get() {
    return newInstance(mediaServiceProvider.get(), threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }
}
