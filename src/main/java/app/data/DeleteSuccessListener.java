/*
 * Once Firestore confirms that a collection document is deleted, removes the same collection from
 * the local store and emits its ID, so the subscriber learns which collection went away.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.ObservableEmitter;

import util.Logger;

class DeleteSuccessListener implements OnSuccessListener<Void> {
    final FirestoreCollectionRepository repository;
    final String collectionId;
    final ObservableEmitter emitter;

    DeleteSuccessListener(FirestoreCollectionRepository repository, String collectionId, ObservableEmitter emitter) {
        this.repository = repository;
        this.collectionId = collectionId;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger.log("DocumentSnapshot successfully deleted!");
        // Runs only after remote success, so a failed delete leaves the local collection in place.
        repository.localStore.removeRssCollection(collectionId);
        emitter.onNext(collectionId);
    }
}
