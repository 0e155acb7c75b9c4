// Stand-in for Firestore's FieldValue (firebase-firestore is not served): markers a write turns
// into a value, with the members the app calls.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldValue {

    static final int SERVER_TIMESTAMP = 0;
    static final int ARRAY_UNION = 1;
    static final int ARRAY_REMOVE = 2;

    final int kind;
    /** The elements of a union or removal; null for the timestamp. */
    final List<Object> elements;

    private FieldValue(int kind, List<Object> elements) {
        this.kind = kind;
        this.elements = elements;
    }

    /** Written as the current time, a com.google.firebase.Timestamp. */
    public static FieldValue serverTimestamp() {
        return new FieldValue(SERVER_TIMESTAMP, null);
    }

    /** In update(): adds the elements the array does not hold yet. */
    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(ARRAY_UNION, Arrays.asList(elements));
    }

    /** In update(): removes every copy of the elements from the array. */
    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(ARRAY_REMOVE, Arrays.asList(elements));
    }
}
