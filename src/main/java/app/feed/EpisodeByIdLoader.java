/*
 * Sends a numeric id and a string key to PurchaseService.getExpiry and emits the Long stream that
 * call returns.
 */
package app.feed;

import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.PurchaseService;

public class EpisodeByIdLoader extends BaseUseCase<Long, EpisodeByIdLoader.EpisodeByIdParams> {
  private PurchaseService purchaseService;

  /**
   * The ThreadExecutor parameter is named userDataService and the PostExecutionThread one
   * threadExecutor; super receives them in declared order, executor first.
   */
  protected EpisodeByIdLoader(PurchaseService purchaseService, ThreadExecutor userDataService,
      PostExecutionThread threadExecutor) {
    super(userDataService, threadExecutor);
    this.purchaseService = purchaseService;
  }

  @Override
  protected Observable<Long> buildObservable(EpisodeByIdParams eventParams) {
    return purchaseService.getExpiry(eventParams.id, eventParams.key);
  }

  /**
   * Built only through the public constructor; id is a primitive long and cannot be null, while
   * key may be null and is passed on as given.
   */
  public final static class EpisodeByIdParams {
    private long id;
    private String key;

    public EpisodeByIdParams(long id, String key) {
      this.id = id;
      this.key = key;
    }
  }
}
