// Stand-in for Firestore's DocumentSnapshot (firebase-firestore is not served): an unchangeable
// copy of one document, with the members the app calls.
package com.google.firebase.firestore;

import com.google.firebase.stub.BeanMapper;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    /** The stored map, never changed after the write that made it; null if no document. */
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /** A copy of the fields, or null when there is no document. */
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyMap(data);
    }

    /** The fields converted to the class through its setters or fields; null if no document. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : BeanMapper.convert(FirebaseFirestore.copyMap(data), valueType);
    }
}
