// Stand-in for the Realtime Database's MutableData (firebase-database is not served): the value a
// transaction handler reads and changes.
package com.google.firebase.database;

public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    /** As DataSnapshot.getValue(): whole numbers as Long, maps as Map, or null. */
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = MemoryTree.toPublic(MemoryTree.normalize(value, System.currentTimeMillis()));
    }
}
