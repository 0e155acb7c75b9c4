/*
 * The static create builds a PodcastByIdLoader from its three dependencies, using package access
 * to reach the protected constructor.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ProgressService;
import javax.inject.Provider;

public final class PodcastByIdLoaderFactory implements Provider {
  public static PodcastByIdLoader create(ProgressService progressService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new PodcastByIdLoader(progressService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
