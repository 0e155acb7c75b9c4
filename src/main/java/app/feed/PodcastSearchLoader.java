/*
 * Passes a product id, offer id, order id and trial flag to PurchaseService.purchase and emits the
 * QueueItem stream it returns. The constructor parameters are named userDataService for the
 * ThreadExecutor and threadExecutor for the PostExecutionThread, and super receives them executor
 * first.
 */
package app.feed;

import app.model.QueueItem;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.PurchaseService;

public class PodcastSearchLoader extends BaseUseCase<QueueItem, PodcastSearchLoader.PodcastSearchParams> {
  private PurchaseService purchaseService;

  protected PodcastSearchLoader(PurchaseService purchaseService, ThreadExecutor userDataService,
      PostExecutionThread threadExecutor) {
    super(userDataService, threadExecutor);
    this.purchaseService = purchaseService;
  }

  @Override
  protected Observable<QueueItem> buildObservable(PodcastSearchParams eventParams) {

    // The call order matches the params constructor, productId, offerId, orderId, trial, even
    // though the fields are declared in a different order; the three ids are Strings, so a swap
    // would compile.
    return purchaseService.purchase(eventParams.productId, eventParams.offerId, eventParams.orderId, eventParams.trial);
  }

  public final static class PodcastSearchParams {
    private String offerId;
    private String productId;
    private boolean trial;
    private String orderId;

    public PodcastSearchParams(String productId, String offerId, String orderId, boolean trial) {

      this.offerId = offerId;
      this.productId = productId;
      this.trial = trial;
      this.orderId = orderId;
    }
  }
}
