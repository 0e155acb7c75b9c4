package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.PurchaseService;
import javax.inject.Provider;

/**
 * The static create builds a PodcastSearchLoader from its three dependencies, reaching the
 * protected constructor through package access.
 */
public final class PodcastSearchLoaderFactory implements Provider {
  public static PodcastSearchLoader create(PurchaseService userDataService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PodcastSearchLoader(userDataService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
