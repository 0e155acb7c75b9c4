/*
 * Runs when the Firestore update of an episode's collections array succeeds. It passes the
 * collection and episode IDs to the local store, then emits the collection ID to the subscriber.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.ObservableEmitter;

import util.Logger;

class CollectionLinkSuccessListener implements OnSuccessListener<Void> {
    final FirestoreCollectionRepository repository;
    final String collectionId;
    final String episodeId;
    final ObservableEmitter emitter;

    /**
     * Argument order is collection ID before episode ID, the reverse of
     * writeEpisodeCollectionLink's parameters.
     */
    CollectionLinkSuccessListener(FirestoreCollectionRepository repository, String collection, String episodeId, ObservableEmitter emitter) {
        this.repository = repository;
        this.collectionId = collection;
        this.episodeId = episodeId;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger.log("DocumentSnapshot successfully written!");
        repository.localStore.addRssEpisodeToRssCollection(collectionId, episodeId);
        emitter.onNext(collectionId);
    }
}
