package remote;

import app.data.QueueItem;

/**
 * Purchase calls return a QueueItem. Only getExpiry returns a Long.
 */
public interface PurchaseService {
    if_.c_2<QueueItem> restorePurchases();

    if_.c_2<QueueItem> purchase(String productId, String purchaseToken, String paymentMethod,
                                boolean upgrade);

    if_.c_2<Long> getExpiry(long endTime, String purchaseToken);

    if_.c_2<QueueItem> getPurchases();
}
