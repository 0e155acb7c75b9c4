package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import model.Episode;

import reactive.ResultEmitter;

import util.Logger;

/**
 * The local collection membership is updated only after the remote write succeeds, and then the
 * collection id is emitted.
 */
class EpisodeWriteSuccessListener implements OnSuccessListener<Void> {
    final FirestoreCollectionRepository repository;
    final Episode episode;
    final String collectionId;
    final ResultEmitter emitter;

    EpisodeWriteSuccessListener(FirestoreCollectionRepository repository, Episode episode, String collectionId, ResultEmitter emitter) {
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
