/*
 * The static create builds an EpisodeExistsLoader directly from its three dependencies, reaching
 * the protected constructor through package access.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.UserDataService;
import javax.inject.Provider;

public final class EpisodeExistsLoaderFactory implements Provider {
  public static EpisodeExistsLoader create(UserDataService userDataService,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EpisodeExistsLoader(userDataService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
