/*
 * Merges the remote queue rows from a sync into the local queue. A remote row whose creation time
 * matches a local item counts as the same entry and is removed from the pending map. An unmatched
 * row is converted, enqueued locally and emitted. When the null end marker arrives, every local
 * item still in the map is uploaded.
 */
package app.data;

import com.obmelio.data.entity.firebase.RssRecord;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import app.model.QueueItem;

class QueueSyncCallback implements FirestoreRepository.ResultCallback<RssRecord> {
    final HashMap localItems;
    final QueueRepository queueRepository;
    final ObservableEmitter emitter;


    QueueSyncCallback(QueueRepository queueRepository, HashMap localItems, ObservableEmitter emitter) {
        this.queueRepository = queueRepository;
        this.localItems = localItems;
        this.emitter = emitter;
    }

    @Override
    public void onResult(RssRecord rssRecord) {
        if (rssRecord != null) {
            // Matching uses creation time only: a local item and a remote row both created at 1000
            // count as one entry, whatever their other fields hold.
            if (localItems.containsKey(rssRecord.getCreated())) {
                localItems.remove(rssRecord.getCreated());
            } else {
                QueueItem item = queueRepository.converter.toQueueItem(rssRecord);
                item.setLocalId(queueRepository.localSource.enqueue(item));
                emitter.onNext(item);
            }
        } else {
            // Remaining local items are missing remotely, so upload them
            for (Map.Entry<Long, QueueItem> entry : (Iterable<Map.Entry<Long, QueueItem>>) localItems.entrySet()) {
                queueRepository.writeRemoteQueue(entry.getValue(), emitter);
            }
        }
    }
}
