/*
 * Handles a successful Firestore add of a new collection document. It stores the collection
 * locally under the generated document ID, then emits a Collection model carrying that ID, the
 * name and a creation time to the waiting subscriber.
 */
package app.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import app.model.Collection;

import io.reactivex.ObservableEmitter;

class CollectionCreateSuccessListener implements OnSuccessListener<DocumentReference> {

    final FirestoreCollectionRepository repository;
    final String name;
    final ObservableEmitter emitter;

    CollectionCreateSuccessListener(FirestoreCollectionRepository repository, String name, ObservableEmitter emitter) {

        this.repository = repository;
        this.name = name;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        // The local insert runs before onNext, so the local store is written first and only then
        // is the subscriber notified.
        repository.localStore.insertRssCollection(documentReference.getId(), name, System.currentTimeMillis());
        Collection collection = new Collection();
        collection.setName(name);
        collection.setId(documentReference.getId());
        collection.setCreated(System.currentTimeMillis());
        emitter.onNext(collection);
    }
}
