package app.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import model.Collection;

import reactive.ResultEmitter;

/**
 * Stores the new collection locally under the generated document id, then emits it.
 */
class CollectionCreateSuccessListener implements OnSuccessListener<DocumentReference> {

    final FirestoreCollectionRepository repository;
    final String name;
    final ResultEmitter emitter;

    CollectionCreateSuccessListener(FirestoreCollectionRepository repository, String name, ResultEmitter emitter) {

        this.repository = repository;
        this.name = name;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        repository.localStore.insertRssCollection(documentReference.k(), name, System.currentTimeMillis());
        Collection collection = new Collection();
        collection.setName(name);
        collection.setId(documentReference.k());
        // The time is read again here, so the emitted created value may differ slightly from the
        // one stored locally.
        collection.setCreated(System.currentTimeMillis());
        emitter.onNext(collection);
    }
}
