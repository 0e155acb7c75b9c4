/*
 * Contract for purchases: restore, buy with or without an upgrade, list them, and read an expiry
 * as a Long from an end time and a purchase token.
 */
package remote;

import app.model.QueueItem;

public interface PurchaseService {
    io.reactivex.Observable<QueueItem> restorePurchases();

    io.reactivex.Observable<QueueItem> purchase(String productId, String purchaseToken, String paymentMethod,
                                boolean upgrade);

    io.reactivex.Observable<Long> getExpiry(long endTime, String purchaseToken);

    io.reactivex.Observable<QueueItem> getPurchases();
}
