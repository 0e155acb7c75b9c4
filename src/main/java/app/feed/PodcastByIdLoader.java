/*
 * Calls ProgressService.createCollection with a string id and emits the Collection stream it
 * returns.
 */
package app.feed;

import app.model.Collection;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.ProgressService;

public class PodcastByIdLoader extends BaseUseCase<Collection, PodcastByIdLoader.PodcastIdParams> {
  private ProgressService progressService;

  /**
   * The ThreadExecutor arrives as threadExecutor and is passed to super first.
   */
  protected PodcastByIdLoader(ProgressService progressService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.progressService = progressService;
  }

  @Override
  protected Observable<Collection> buildObservable(PodcastIdParams eventParams) {
    // A null params object throws NullPointerException; a null id is forwarded as is.
    return progressService.createCollection(eventParams.id);
  }

  /**
   * id is final and has no builders, so the public constructor is the only way in and the value
   * cannot change afterwards.
   */
  public final static class PodcastIdParams {
    private final String id;

    public PodcastIdParams(String id) {
      this.id = id;
    }
  }
}
