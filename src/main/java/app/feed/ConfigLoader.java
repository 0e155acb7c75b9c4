/*
 * Exposes PurchaseService.restorePurchases as a use case with no input that emits QueueItem
 * values. The Void parameter can only be null and is never read.
 */
package app.feed;

import app.model.QueueItem;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import io.reactivex.Observable;
import remote.PurchaseService;

public class ConfigLoader extends BaseUseCase<QueueItem, Void> {

    private PurchaseService purchaseService;

    /**
     * Takes the service first, unlike AccountLoader. ConfigLoaderProvider passes its arguments in
     * this order.
     */
    protected ConfigLoader(PurchaseService purchaseService,
                           ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.purchaseService = purchaseService;
    }

    @Override
    protected Observable<QueueItem> buildObservable(Void params) {
        return purchaseService.restorePurchases();
    }

}
