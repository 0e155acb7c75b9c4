// Stand-in for Firestore's CollectionReference (firebase-firestore is not served): a collection
// of the in-memory store, with the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.stub.MainThread;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, Collections.<Filter>emptyList(), Collections.<Order>emptyList(), 0, null);
    }

    /**
     * Stores a map or POJO as a new document under a random id; FieldValue.serverTimestamp()
     * fields get the current time.
     */
    public Task<DocumentReference> add(Object data) {
        String id = firestore.add(collection, data);
        return MainThread.succeed(new DocumentReference(firestore, collection, id));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collection, FirebaseFirestore.checkName(documentPath));
    }
}
