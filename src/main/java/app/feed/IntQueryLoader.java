/*
 * Sends a string id and an int to SyncService.setListenTotalTime and emits that call's String
 * stream.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.SyncService;

public class IntQueryLoader extends BaseUseCase<String, IntQueryLoader.IntQueryParams> {
  /**
   * Protected, so subclasses can use the service directly.
   */
  protected SyncService syncService;

  protected IntQueryLoader(SyncService syncService, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);

    this.syncService = syncService;
  }

  @Override
  protected Observable<String> buildObservable(IntQueryParams queryParams) {
    // The int field named quality is the second argument; a null params object throws
    // NullPointerException.
    return syncService.setListenTotalTime(queryParams.id, queryParams.quality);
  }

  public static class IntQueryParams {
    private String id;
    private int quality;

    public IntQueryParams(String id, int quality) {
      this.id = id;
      this.quality = quality;
    }

    /**
     * Wraps the public constructor and returns a new instance each call.
     */
    public static IntQueryParams of(String id, int quality) {
      return new IntQueryParams(id, quality);
    }
  }
}
