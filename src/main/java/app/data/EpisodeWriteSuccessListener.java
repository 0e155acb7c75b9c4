/*
 * After Firestore adds a collection ID to an episode's collections array, stores the episode under
 * that collection locally and emits the collection ID. Local state therefore follows the remote
 * write rather than preceding it.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import app.model.Episode;

import io.reactivex.ObservableEmitter;

import util.Logger;

class EpisodeWriteSuccessListener implements OnSuccessListener<Void> {
    final FirestoreCollectionRepository repository;
    final Episode episode;
    final String collectionId;
    final ObservableEmitter emitter;

    EpisodeWriteSuccessListener(FirestoreCollectionRepository repository, Episode episode, String collectionId, ObservableEmitter emitter) {
        this.repository = repository;
        this.episode = episode;
        this.collectionId = collectionId;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger.log("DocumentSnapshot successfully written!");
        repository.localStore.addRssEpisodeToCollection(episode, collectionId);
        emitter.onNext(collectionId);
    }
}
