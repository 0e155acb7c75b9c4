/*
 * Keeps the user's queue in a local store and mirrors it in the Firestore "queues" collection,
 * behind the PurchaseService methods. purchase creates an entry, getExpiry deletes one,
 * getPurchases replays the local cache, and restorePurchases syncs with the server. Writes go to
 * the local store and the emitter first, and then to Firestore only when a user id is set. Each
 * Observable.create runs its work again for every subscription.
 */
package app.data;

import android.content.Context;

import app.mapper.RssMapper;

import com.obmelio.data.entity.firebase.RssRecord;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;

import errors.NotLoggedInException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.QueueItem;

import remote.PurchaseService;

import util.Logger;
import util.SessionManager;

public class QueueRepository extends FirestoreRepository implements PurchaseService {

    /**
     * Package-visible so QueueSyncCallback can enqueue the remote rows it merges.
     */
    app.data.local.QueueRepository localSource;
    /**
     * Package-visible for QueueSyncCallback, which uses it to turn RssRecord rows into QueueItems.
     */
    RssMapper converter;


    public QueueRepository(Context context, RssMapper converter, app.data.local.QueueRepository localSource) {
        super(context);
        this.converter = converter;
        this.localSource = localSource;
    }

    /**
     * Does nothing when no user is signed in. On success, the item's key becomes the
     * Firestore-generated id, the item is emitted again and the local row is updated. A failure is
     * only logged, so the item keeps its local-id key and counts as never uploaded.
     */
    void writeRemoteQueue(final QueueItem item, final ObservableEmitter<QueueItem> emitter) {
        if (SessionManager.getInstance().getUserId() == null) {
            return;
        }
        Map<String, Object> user = new HashMap<>();
        user.put("objectKey", item.getObjectKey());
        user.put("name", item.getName());
        user.put("image", item.getImage());
        user.put("isRss", item.isRss());
        user.put("created", item.getCreated());
        user.put("uid", SessionManager.getInstance().getUserId());
        // Add a new document with a generated ID
        db.collection("queues").add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Logger.log("DocumentSnapshot written with ID: " + documentReference.getId());
                        if (item != null) {
                            item.setKey(documentReference.getId());
                            if (emitter != null) {
                                emitter.onNext(item);
                            }
                            localSource.updateQueueItem(item);
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.log("Error adding document", e);
                    }
                });
    }



    /**
     * Removes the local item, emits the id and completes before any remote work starts, so the
     * subscriber is done even if the remote delete later fails, which is only logged.
     */
    private void deleteRemoteQueue(final long queueId, final String objectId, final ObservableEmitter<Long> emitter) {
        localSource.removeQueueItem(queueId);
        emitter.onNext(queueId);
        emitter.onComplete();
        Logger.log("checkdeletequeue", queueId, objectId);
        if (SessionManager.getInstance().getUserId() == null) {
            return;
        }
        // A key equal to the local id means the item was never written remotely
        if (objectId.equals(String.valueOf(queueId))) {
            return;
        }
        db.collection("queues").document(objectId)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Logger.log("DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.log("Error deleting document", e);
                    }
                });
    }

    /**
     * The subtitle is stored as the item's image. The item is emitted once with its local key and,
     * after a successful remote write, again with the Firestore key; the emitter is not completed
     * here.
     */
    private void createQueue(final String id, final String title, final String subtitle, final boolean isRss, final ObservableEmitter emitter) {
        final QueueItem item = new QueueItem();
        item.setObjectKey(id);
        item.setName(title);
        item.setImage(subtitle);
        item.setRss(isRss);
        item.setCreated(System.currentTimeMillis());
        long localId = localSource.enqueue(item);
        // A key equal to the local id, for example "42" for local id 42, is what deleteRemoteQueue
        // uses to recognize an item never written remotely.
        item.setKey(String.valueOf(localId));
        localSource.updateQueueItem(item);
        item.setLocalId(localId);
        emitter.onNext(item);
        writeRemoteQueue(item, emitter);
    }

    private void deleteQueue(final long id, final String queueId, final ObservableEmitter<Long> emitter) {
        deleteRemoteQueue(id, queueId, emitter);
    }

    /**
     * Emits each item returned by loadQueue(0, 0) in order, then completes.
     */
    private void loadCachedQueues(ObservableEmitter emitter) {
        List<QueueItem> queues = localSource.loadQueue(0, 0);
        for (QueueItem item : queues) {
            emitter.onNext(item);
        }
        emitter.onComplete();
    }

    /**
     * Indexes local items by creation time, then reads the signed-in user's remote rows newest
     * first under paging id 1 without continuation, and lets QueueSyncCallback merge them; neither
     * this method nor the callback completes the emitter.
     */
    private void syncQueues(final ObservableEmitter emitter) {
        List<QueueItem> offlineQueue = localSource.loadQueue(0, 0);
        final HashMap createdQueues = new HashMap();
        for (QueueItem item : offlineQueue) {
            // Two local items with the same creation time share one key, so only the later one is
            // kept.
            createdQueues.put(item.getCreated(), item);
        }
        if (SessionManager.getInstance().getUserId() != null) {
            queryDocumentsWithCallback(db.collection("queues")
                    .orderBy("created", Query.Direction.DESCENDING)
                    .whereEqualTo("uid", SessionManager.getInstance().getUserId()), 1, false, RssRecord.class, emitter, new QueueSyncCallback(this, createdQueues, emitter));


        } else {
            // Without a signed-in user, the sync ends with NotLoggedInException and nothing is
            // read.
            emitter.onError(new NotLoggedInException());
        }
    }

    @Override
    public Observable<QueueItem> restorePurchases() {
        return Observable.create(emitter -> syncQueues(emitter));
    }

    @Override
    public Observable<QueueItem> purchase(final String id, final String title, final String subtitle, final boolean isRss) {
        return Observable.create(emitter -> createQueue(id, title, subtitle, isRss, emitter));
    }

    @Override
    public Observable<Long> getExpiry(final long id, final String queueId) {
        return Observable.create(emitter -> deleteQueue(id, queueId, emitter));
    }

    @Override
    public Observable<QueueItem> getPurchases() {
        return Observable.create(emitter -> loadCachedQueues(emitter));
    }

}
