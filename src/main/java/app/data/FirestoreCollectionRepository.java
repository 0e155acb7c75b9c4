/*
 * Serves collections and their episodes from Firestore and keeps a local store in step. Each
 * public method wraps a private worker in an Observable. Writes check the session, and create and
 * delete also check connectivity; they then hand success and failure to small listener classes
 * that update the local store and emit. Collection and collection-episode reads go to Firestore
 * when online, passing local IDs to fetch listeners that reconcile. Offline, and for downloads and
 * history, they page through the local store directly. An empty Collection or Episode is emitted
 * to signal no results.
 */
package app.data;

import app.mapper.EpisodeMapper;
import app.mapper.FolderMapper;

import android.content.Context;

import com.obmelio.data.entity.firebase.AudioEpisode;
import com.obmelio.data.entity.firebase.TimestampedSeriesEntity;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Query;

import errors.NotLoggedInException;
import errors.OfflineException;

import app.model.Collection;
import app.model.Episode;

import app.data.local.CollectionRepository;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import remote.ExerciseService;

import util.HistoryTracker;
import util.SessionManager;

public class FirestoreCollectionRepository extends FirestoreRepository implements ExerciseService {

    /**
     * These fields are package-private and are read directly by the listener classes in this
     * package through the repository they hold.
     */
    FolderMapper collectionMapper;
    EpisodeMapper episodeMapper;
    CollectionRepository localStore;
    HistoryTracker historyTracker;
    /**
     * Separate slot values handed to queryDocumentsWithCallback, one for the collections query and
     * one for the episodes query.
     */
    private final int collectionsCursorSlot = 1;
    private final int episodesCursorSlot = 2;

    public FirestoreCollectionRepository(Context context, FolderMapper collectionMapper, EpisodeMapper episodeMapper, CollectionRepository localStore) {
        super(context);
        this.collectionMapper = collectionMapper;
        this.episodeMapper = episodeMapper;
        this.localStore = localStore;
        this.historyTracker = HistoryTracker.getInstance();
    }

    @Override
    public Observable<String> addEpisodeToCollection(String token, Episode episode) {
        // The token is the collection ID that gets added to the episode's collections array.
        return Observable.create(emitter -> saveEpisodeToCollection(episode, token, emitter));
    }

    @Override
    public Observable<String> deleteCollection(String token) {
        return Observable.create(emitter -> deleteCollectionDoc(token, emitter));
    }

    @Override
    public Observable<Collection> createCollection(String token) {
        // Here the token is the new collection's name.
        return Observable.create(emitter -> createCollectionDoc(token, emitter));
    }

    @Override
    public Observable<Collection> fetchCollections() {
        return Observable.create(emitter -> fetchCollections(emitter));
    }

    @Override
    public Observable<Episode> fetchCollectionEpisodes(String collectionId, int index, boolean isNext) {
        // The index lands in the worker's tracks parameter, after isNext in the argument list.
        return Observable.create(emitter -> fetchEpisodes(collectionId, isNext, index, emitter));
    }

    @Override
    public Observable<String> removeEpisodeFromCollection(String collectionId, String episodeId) {
        // The worker takes the episode ID first. Removal is an arrayRemove on the episode's
        // collections field, which leaves the collection document in place.
        return Observable.create(emitter -> writeEpisodeCollectionLink(episodeId, collectionId, emitter));
    }

    @Override
    public Observable<Episode> fetchDownloadedEpisodes(int index, boolean isNext) {
        return Observable.create(emitter -> fetchCachedEpisodes(index, isNext, emitter));
    }

    @Override
    public Observable<Episode> fetchHistoryEpisodes(int tracks, boolean isNext) {
        return Observable.create(emitter -> fetchCachedEpisodesPage(tracks, isNext, emitter));
    }

    /**
     * Login is checked before connectivity, so a logged-out user who is offline gets
     * NotLoggedInException.
     */
    private void createCollectionDoc(String name, ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            if (isOnline()) {
                Map<String, Object> data = new HashMap<>();
                data.put("name", name);
                // The remote created time comes from the server clock, while
                // CollectionCreateSuccessListener stores a device-clock time locally.
                data.put("created", FieldValue.serverTimestamp());
                data.put("uid", SessionManager.getInstance().getUid());

                db.collection("collections").add(data).addOnSuccessListener(new CollectionCreateSuccessListener(this, name, emitter)).addOnFailureListener(new CreateFailureListener(this, emitter));
            } else {
                emitter.onError(new OfflineException());
            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    /**
     * This path has no online check, and a logged-out user gets NotLoggedInException here.
     */
    private void saveEpisodeToCollection(Episode episode, String collection, ObservableEmitter emitter) {

        if (SessionManager.getInstance().isLoggedIn()) {
            String id = episode.getId();
            // update fails when the episode document does not exist. arrayUnion adds the ID only
            // if it is absent, so repeated calls keep a single entry.
            db.collection("rssepisodes").document(id).update("collections", FieldValue.arrayUnion(collection))
                    .addOnSuccessListener(new EpisodeWriteSuccessListener(this, episode, collection, emitter)).addOnFailureListener(new EpisodeWriteFailureListener(this, emitter));
        } else {
            emitter.onError(new NotLoggedInException());
        }

    }

    private void deleteCollectionDoc(String token, ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            if (isOnline()) {

                // Only the collection document is deleted; episodes whose collections arrays list
                // this ID keep it.
                db.collection("collections").document(token).delete().addOnSuccessListener(new DeleteSuccessListener(this, token, emitter)).addOnFailureListener(new DeleteFailureListener(this, emitter));
            } else {
                emitter.onError(new OfflineException());
            }

        } else {
            emitter.onError(new NotLoggedInException());
        }

    }

    /**
     * Connectivity is checked first here, so offline reads come from the local store even for a
     * logged-out user; online reads need a login.
     */
    private void fetchEpisodes(String collectionId, boolean isNext, int tracks, ObservableEmitter emitter) {
        if (isOnline()) {
            if (SessionManager.getInstance().isLoggedIn()) {

                // Local episodes are read only for their IDs, which the listener uses to skip
                // inserting episodes already stored.
                List<Episode> localEpisodes = localStore.queryRssEpisodes(collectionId, 0, false);
                Set<String> ids = new HashSet<>();
                for (Episode episode : localEpisodes) {
                    ids.add(episode.getId());
                }

                // Pages of at most ten of the current user's episodes whose collections array
                // holds collectionId, ordered by created in the direction sortDirection derives
                // from isNext.
                Query query = db.collection("rssepisodes").orderBy("created", sortDirection(isNext)).whereEqualTo("uid", SessionManager.getInstance().getUid()).whereArrayContains("collections", collectionId).limit(10L);
                // tracks > 0 becomes the boolean argument: index 0 gives false and index 3 gives
                // true.
                queryDocumentsWithCallback(query, episodesCursorSlot, tracks > 0, AudioEpisode.class, emitter, new EpisodeFetchListener(this, emitter, ids, collectionId));
            } else {
                emitter.onError(new NotLoggedInException());
            }

        } else {
            // Offline paging uses the same index and direction against the local store, tracking
            // each episode before emitting it as the online listener does.
            List<Episode> episodes = localStore.queryRssEpisodes(collectionId, tracks, isNext);
            if (episodes.size() > 0) {
                for (Episode episode : episodes) {
                    historyTracker.track(episode);
                    emitter.onNext(episode);
                }
            } else {
                // An empty Episode stands for no results, as at the end of the online stream.
                emitter.onNext(new Episode());
            }
        }


    }

    /**
     * Local collections are read first. Offline they are emitted directly; online their IDs seed
     * the reconciliation done by CollectionFetchListener.
     */
    private void fetchCollections(ObservableEmitter emitter) {
        // First, query local database
        List<Collection> result = localStore.getRssCollections();

        if (isOnline()) {
            if (SessionManager.getInstance().isLoggedIn()) {
                // The query sets no limit and orders by created ascending; the boolean argument is
                // fixed at false here.
                Query query = db.collection("collections").orderBy("created").whereEqualTo("uid", SessionManager.getInstance().getUid());

                Set<String> ids = new HashSet<>();
                for (Collection collection : result) {
                    ids.add(collection.getId());
                }
                queryDocumentsWithCallback(query, collectionsCursorSlot, false, TimestampedSeriesEntity.class, emitter, new CollectionFetchListener(this, ids, emitter));
            } else {
                emitter.onError(new NotLoggedInException());
            }

        } else {
            if (result.size() > 0) {
                for (Collection collection : result) {
                    emitter.onNext(collection);
                }
            } else {
                emitter.onNext(new Collection());
            }
        }

    }

    /**
     * Downloaded episodes come only from the local store, with no login or connectivity check.
     */
    private void fetchCachedEpisodes(int tracks, boolean isNext, ObservableEmitter emitter) {
        List<Episode> episodes = localStore.getDownloadedRssEpisodes(tracks, isNext);
        if (episodes.size() > 0) {
            for (Episode episode : episodes) {
                historyTracker.track(episode);
                emitter.onNext(episode);
            }
        } else {
            emitter.onNext(new Episode());
        }
    }

    /**
     * History follows the same local-only pattern and emits one empty Episode when the page is
     * empty.
     */
    private void fetchCachedEpisodesPage(int tracks, boolean isNext, ObservableEmitter emitter) {
        List<Episode> episodes = localStore.getHistoryRssEpisodes(tracks, isNext);
        if (episodes.size() > 0) {
            for (Episode episode : episodes) {
                historyTracker.track(episode);
                emitter.onNext(episode);
            }
        } else {
            emitter.onNext(new Episode());
        }
    }

    /**
     * Login is checked but not connectivity. The local store changes only in the success listener,
     * after Firestore confirms.
     */
    private void writeEpisodeCollectionLink(String episodeId, String collection, ObservableEmitter emitter) {
        if (SessionManager.getInstance().isLoggedIn()) {
            db.collection("rssepisodes").document(episodeId).update("collections", FieldValue.arrayRemove(collection))
                    .addOnSuccessListener(new CollectionLinkSuccessListener(this, collection, episodeId, emitter)).addOnFailureListener(new CollectionLinkFailureListener(this, emitter));
        } else {
            emitter.onError(new NotLoggedInException());
        }

    }
}
