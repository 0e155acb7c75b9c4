/*
 * Calls ExerciseService.createCollection with a string id and emits the Collection stream it
 * returns.
 */
package app.feed;

import app.model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ExerciseService;

public class PodcastLoader extends BaseUseCase<Collection, PodcastLoader.PodcastParams> {
  private ExerciseService exerciseService;

  /**
   * The ThreadExecutor parameter is the one named threadExecutor.
   */
  protected PodcastLoader(ExerciseService exerciseService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.exerciseService = exerciseService;
  }

  @Override
  protected Observable<Collection> buildObservable(PodcastParams eventParams) {
    // A null params object throws NullPointerException here.
    return exerciseService.createCollection(eventParams.id);
  }

  /**
   * id is final and set only by the public constructor.
   */
  public final static class PodcastParams {
    private final String id;

    public PodcastParams(String id) {
      this.id = id;
    }
  }
}
