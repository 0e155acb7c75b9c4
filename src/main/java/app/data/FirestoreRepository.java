/*
 * Reads Firestore documents and pushes the results into RxJava emitters. getDocument fetches one
 * document by key. The query methods run a query and can continue after the last document of the
 * previous page, which is remembered per caller-chosen id in lastSnapshots. Each row is
 * deserialized, given its document id as key, optionally mapped through an ItemMapper, and Episode
 * items get listening progress from HistoryTracker. Results arrive later on the Firestore
 * completion listener, and neither read path completes the emitter.
 */
package app.data;

import android.content.Context;

import com.obmelio.data.entity.firebase.KeyedEntity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import app.mapper.ItemMapper;

import errors.AuthException;
import errors.NotFoundException;
import errors.OfflineException;

import app.model.ListenRecord;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Episode;
import app.model.ItemModel;

import util.AppFolderUtils;
import util.HistoryTracker;
import util.Logger;

public class FirestoreRepository {

    /**
     * Shared with subclasses, which build their own queries and writes on it.
     */
    FirebaseFirestore db;
    private Context context;
    /**
     * Maps a paging id to the last document of the most recent non-empty page for that id; an
     * empty page leaves the old entry in place.
     */
    private Map<Integer, com.google.firebase.firestore.DocumentSnapshot> lastSnapshots;

    public FirestoreRepository(Context context) {
        this.context = context;
        db = FirebaseFirestore.getInstance();
        lastSnapshots = new HashMap();
    }

    /**
     * When a callback is given, rows go to it and a final null marks the end; an offline state or a
     * failed read goes to the emitter as an error, not to the callback. Without a callback,
     * rows are mapped and emitted. An empty result then emits one item mapped from a fresh
     * instance of type, not nothing. The emitter is never completed here.
     */
    private <T extends KeyedEntity> void queryDocumentsInternal(final com.google.firebase.firestore.Query query, final int id, final boolean loadMore, final Class<T> type, final ItemMapper map, final ObservableEmitter emitter, final ResultCallback<T> callback) {
        // The emitter is used without a null check here, so callers must pass one even when they
        // supply a callback.
        if (!isOnline()) {
            emitter.onError(new OfflineException());
        } else {
            com.google.firebase.firestore.Query realQuery = query;
            // With loadMore set but no stored snapshot for this id, the query starts from the
            // beginning; without loadMore, the stored snapshot is ignored and is replaced only if
            // this page has rows.
            if (loadMore) {
                // Continue after the last document of the previous page
                com.google.firebase.firestore.DocumentSnapshot snapshot = lastSnapshots.get(Integer.valueOf(id));
                if (snapshot != null) {
                    realQuery = realQuery.startAfter(snapshot);
                }
            }
            realQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {

                    if (task.isSuccessful()) {
                        if (task.getResult().size() > 0) {
                            List<com.google.firebase.firestore.DocumentSnapshot> snapshots = task.getResult().getDocuments();
                            // For a page of 20 documents, the 20th is stored, so the next loadMore
                            // with the same id starts at the 21st.
                            lastSnapshots.put(id, snapshots.get(snapshots.size() - 1));
                            for (com.google.firebase.firestore.DocumentSnapshot document : snapshots) {
                                // toObject builds the row from the document fields; the key comes
                                // from the document id because it is not a stored field.
                                T row = document.toObject(type);
                                row.setKey(document.getId());
                                if (callback != null) {
                                    callback.onResult(row);
                                } else {
                                    ItemModel item = map.map(row);
                                    applyAdditionalValues(item);
                                    emitter.onNext(item);
                                }
                            }
                            if (callback != null) {
                                callback.onResult(null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(null);
                            } else {
                                try {
                                    // A blank instance is created by reflection and mapped, so a
                                    // mapped query with zero results still yields one item; if
                                    // construction fails, the subscriber gets AuthException
                                    // instead.
                                    T row = type.newInstance();
                                    emitter.onNext(map.map(row));
                                } catch (Exception e) {
                                    emitter.onError(new AuthException());
                                    Logger.log(e);
                                }

                            }
                        }
                    } else {
                        // Every failed read is reported as AuthException whatever the cause; only
                        // this path checks the emitter for null.
                        Logger.log("Error getting documents: ", task.getException());
                        if (emitter != null) {
                            emitter.onError(new AuthException());
                        }
                    }
                }
            });
        }
    }

    /**
     * Only Episode models change: when HistoryTracker holds a record under the episode id, its
     * position, duration and played time are copied in. Otherwise, and for every other type, the
     * model is left as it was.
     */
    protected void applyAdditionalValues(Object model) {
        if(model instanceof Episode) {
            Episode episode = (Episode) model;
            ListenRecord listenRecord = HistoryTracker.getInstance().getListenRecords().get(episode.getId());
            if (listenRecord != null) {
                Logger.log("checkadditionvalues", listenRecord.getPosition(), listenRecord.getDuration());
                episode.setPosition(listenRecord.getPosition());
                episode.setDuration(listenRecord.getDuration());
                episode.setPlayedAt(listenRecord.getPlayedAt());
            }


        }

    }

    /**
     * An existing document is emitted only when a mapper is given; with a null mapper, the
     * subscriber receives neither an item nor an error. A missing document gives
     * NotFoundException, and a failed read gives AuthException.
     */
    protected <T extends KeyedEntity> void getDocument(String collection, String key, final Class<T> type, final ItemMapper mapper, final ObservableEmitter emitter) {
        if (!isOnline()) {
            emitter.onError(new OfflineException());
        } else {
            DocumentReference docRef = db.collection(collection).document(key);
            docRef.get().addOnCompleteListener(new OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot>() {
                @Override
                public void onComplete(Task<com.google.firebase.firestore.DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        com.google.firebase.firestore.DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            T row = document.toObject(type);
                            row.setKey(document.getId());
                            if (mapper != null) {
                                ItemModel item = mapper.map(row);
                                applyAdditionalValues(item);
                                emitter.onNext(item);
                            }
                        } else {
                            Logger.log("No such document");
                            emitter.onError(new NotFoundException());
                        }
                    } else {
                        Logger.log("get failed with ", task.getException());
                        emitter.onError(new AuthException());
                    }
                }
            });
        }
    }

    /**
     * true selects ascending order, false descending.
     */
    protected com.google.firebase.firestore.Query.Direction sortDirection(boolean asc) {
        if (asc) {
            return com.google.firebase.firestore.Query.Direction.ASCENDING;
        } else {
            return com.google.firebase.firestore.Query.Direction.DESCENDING;
        }
    }


    protected boolean isOnline() {
        return AppFolderUtils.isNetworkAvailable(context);
    }

    protected <T extends KeyedEntity> void queryDocumentsWithMapper(final com.google.firebase.firestore.Query query, final int id, final boolean loadMore, final Class<T> type, final ItemMapper map, final ObservableEmitter emitter) {
        queryDocumentsInternal(query, id, loadMore, type, map, emitter, null);
    }

    /**
     * Rows go to the callback unmapped; the emitter still receives offline and read errors.
     */
    protected <T extends KeyedEntity> void queryDocumentsWithCallback(final com.google.firebase.firestore.Query query, final int id, final boolean loadMore, final Class<T> type, final ObservableEmitter emitter, final ResultCallback<T> callback) {
        queryDocumentsInternal(query, id, loadMore, type, null, emitter, callback);
    }


    /**
     * QueueSyncCallback implements this to merge remote queue rows with local ones.
     */
    protected interface ResultCallback<T> {
        void onResult(T item);
    }
}
