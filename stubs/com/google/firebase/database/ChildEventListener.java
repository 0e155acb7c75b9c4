// Stand-in for the Realtime Database's ChildEventListener (firebase-database is not served).
package com.google.firebase.database;

public interface ChildEventListener {

    /** previousChildName is the key of the child before it in the query's order, or null. */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /** Never called by this stand-in: a child whose order changes is reported as changed. */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
