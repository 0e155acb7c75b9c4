/*
 * Passes an Episode and an int index to SyncService.setEpisodeListenCount and emits that call's
 * String stream.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

public class NamedQueryLoader extends BaseUseCase<String, NamedQueryLoader.NamedQueryParams> {
  protected SyncService syncService;

  protected NamedQueryLoader(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.syncService = syncService;
  }

  @Override
  protected Observable<String> buildObservable(NamedQueryParams queryParams) {

    // A null params object throws NullPointerException; a null episode is forwarded unchanged.
    return syncService.setEpisodeListenCount(queryParams.episode, queryParams.index);
  }

  public static class NamedQueryParams {
    private Episode episode;
    private int index;

    public NamedQueryParams(Episode episode, int index) {
      this.episode = episode;
      this.index = index;
    }

    /**
     * Wraps the public constructor; each call returns a new instance.
     */
    public static NamedQueryParams of(Episode episode, int index) {
      return new NamedQueryParams(episode, index);
    }
  }
}
