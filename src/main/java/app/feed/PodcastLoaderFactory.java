/*
 * The static create builds a PodcastLoader from an ExerciseService, here named userDataService,
 * and the two threading objects, reaching the protected constructor through package access.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import remote.ExerciseService;
import javax.inject.Provider;

public final class PodcastLoaderFactory implements Provider {
  public static PodcastLoader create(ExerciseService userDataService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new PodcastLoader(userDataService, threadExecutor, postExecutionThread);
  }

  @Override
  public Object get() {
    return null;
  }
}
