/*
 * Handles each remote episode of a collection page. It maps the result, records it with the
 * history tracker and emits it, then adds it to the local collection if its ID was not already
 * stored there. A null result leads to an empty Episode being emitted as an end marker.
 */
package app.data;

import com.obmelio.data.entity.firebase.AudioEpisode;

import app.model.Episode;

import io.reactivex.ObservableEmitter;

import java.util.Set;

class EpisodeFetchListener implements FirestoreRepository.ResultCallback<AudioEpisode> {
    final FirestoreCollectionRepository repository;
    final ObservableEmitter emitter;
    final Set<String> ids;
    final String collectionId;

    EpisodeFetchListener(FirestoreCollectionRepository repository, ObservableEmitter emitter, Set<String> ids, String collectionId) {

        this.repository = repository;
        this.emitter = emitter;
        this.ids = ids;
        this.collectionId = collectionId;
    }

    @Override
    public void onResult(AudioEpisode result) {
        if (result != null) {
            // emit
            Episode episode = (Episode) repository.episodeMapper.map(result);
            repository.historyTracker.track(episode);
            emitter.onNext(episode);
            if (!ids.contains(episode.getId())) {
                // insert into database
                repository.localStore.addRssEpisodeToCollection(episode, collectionId);
            }


        } else {
            emitter.onNext(new Episode());
        }
    }
}
