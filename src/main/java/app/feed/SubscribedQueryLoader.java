/*
 * Forwards an Episode and a boolean flag to SyncService.setEpisodeDownloaded and emits that call's
 * String stream.
 */
package app.feed;

import app.model.Episode;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

/**
 * Gets a signed URL for an episode and a flag through syncService.setEpisodeDownloaded.
 */
public class SubscribedQueryLoader extends BaseUseCase<String, SubscribedQueryLoader.SubscribedQueryParams> {
  private SyncService syncService;

  protected SubscribedQueryLoader(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.syncService = syncService;
  }

  @Override
  protected Observable<String> buildObservable(SubscribedQueryParams queryParams) {
    // A null params object throws NullPointerException; a null episode reaches the service as is.
    return syncService.setEpisodeDownloaded(queryParams.episode, queryParams.enabled);
  }

  public static class SubscribedQueryParams {
    private Episode episode;
    private boolean enabled;

    /**
     * This public constructor is the only way to build params, and the fields are fixed once it
     * returns.
     */
    public SubscribedQueryParams(Episode episode, boolean enabled) {
      this.episode = episode;
      this.enabled = enabled;
    }
  }
}
