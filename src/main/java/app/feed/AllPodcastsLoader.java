/*
 * Streams whatever PurchaseService.getPurchases returns, typed as QueueItem, and ignores its Void
 * parameter; the executor and post-execution thread go straight to BaseUseCase.
 */
package app.feed;

import app.model.QueueItem;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.PurchaseService;

public class AllPodcastsLoader extends BaseUseCase<QueueItem, Void> {
  private final PurchaseService purchaseService;

  public AllPodcastsLoader(PurchaseService purchaseService, ThreadExecutor executor,
      PostExecutionThread postExecutionThread) {
    super(executor, postExecutionThread);
    this.purchaseService = purchaseService;
  }

  /**
   * The argument is never read, so callers may pass null here.
   */
  @Override
  protected Observable<QueueItem> buildObservable(Void eventParams) {
    return purchaseService.getPurchases();
  }
}
