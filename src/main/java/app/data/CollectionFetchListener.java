/*
 * Reconciles the user's remote collections with the local store, one result per call. A collection
 * missing locally is inserted, and one already stored has its ID taken out of the set; either way
 * the mapped model is emitted. A null result is treated as the end: every ID still left in the set
 * was not seen remotely, so it is removed locally, and an empty Collection is emitted as the end
 * marker.
 */
package app.data;

import com.obmelio.data.entity.firebase.TimestampedSeriesEntity;

import app.model.Collection;

import io.reactivex.ObservableEmitter;

import java.util.Set;

class CollectionFetchListener implements FirestoreRepository.ResultCallback<TimestampedSeriesEntity> {
    final FirestoreCollectionRepository repository;
    /**
     * This listener changes the set as results arrive, so each fetch needs its own set.
     */
    final Set<String> ids;
    final ObservableEmitter emitter;

    CollectionFetchListener(FirestoreCollectionRepository repository, Set<String> ids, ObservableEmitter emitter) {

        this.repository = repository;
        this.ids = ids;
        this.emitter = emitter;
    }

    @Override
    public void onResult(TimestampedSeriesEntity result) {
        if (result != null) {
            if (!ids.contains(result.getKey())) {
                // insert into database
                long time;
                if (result.getCreated() != null) {
                    // Converts seconds to milliseconds, e.g. 1,000 s becomes 1,000,000 ms; a
                    // missing created value falls back to the device clock.
                    time = result.getCreated().getSeconds() * 1000L;
                } else {
                    time = System.currentTimeMillis();
                }
                repository.localStore.insertRssCollection(result.getKey(), result.getName(), time);
            } else {
                ids.remove(result.getKey());
            }
            // emit
            emitter.onNext(repository.collectionMapper.map(result));

        } else {
            for (String id : ids) {
                repository.localStore.removeRssCollection(id);
            }
            emitter.onNext(new Collection());
        }
    }
}
