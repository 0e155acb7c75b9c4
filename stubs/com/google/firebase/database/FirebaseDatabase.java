// Stand-in for the Realtime Database's FirebaseDatabase (firebase-database is not served): one
// in-memory database per process, with the members the app calls.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(tree, Collections.<String>emptyList());
    }

    /** The location at the slash-separated path, e.g. "metadata/m". */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Not in the real API: what the store holds at the path (nested maps for a node), or null,
     * for the content server stand-in, which indexes the app's writes as the real search server does.
     */
    public Object valueAt(String path) {
        return tree.read(MemoryTree.parsePath(path));
    }
}
