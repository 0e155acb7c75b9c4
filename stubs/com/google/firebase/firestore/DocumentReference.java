// Stand-in for Firestore's DocumentReference (firebase-firestore is not served): one document of
// the in-memory store, with the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.stub.MainThread;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The document as it is now; a snapshot that does not exist when there is none. */
    public Task<DocumentSnapshot> get() {
        return MainThread.succeed(firestore.get(collection, id));
    }

    /** Replaces the document, or makes it, with a map or POJO. */
    public Task<Void> set(Object data) {
        firestore.set(collection, id, data);
        return MainThread.succeed(null);
    }

    /** Fails, as Firestore does, when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        if (!firestore.update(collection, id, field, value)) {
            return MainThread.fail(new FirebaseException("No document to update: " + collection + "/" + id));
        }
        return MainThread.succeed(null);
    }

    /** Succeeds also when there was no such document. */
    public Task<Void> delete() {
        firestore.delete(collection, id);
        return MainThread.succeed(null);
    }
}
