/*
 * The static create builds an EpisodeByIdLoader directly from its three dependencies, reaching the
 * protected constructor through package access.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.PurchaseService;
import javax.inject.Provider;

public final class EpisodeByIdLoaderFactory implements Provider {
  public static EpisodeByIdLoader create(PurchaseService userDataService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EpisodeByIdLoader(userDataService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
