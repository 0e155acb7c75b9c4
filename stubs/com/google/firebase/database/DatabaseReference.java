// Stand-in for the Realtime Database's DatabaseReference (firebase-database is not served): a
// location in the in-memory database, with the members the app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.stub.MainThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(MemoryTree tree, List<String> path) {
        super(tree, path, null, null, 0, 0);
    }

    /** The location at the slash-separated path below this one. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(MemoryTree.parsePath(pathString));
        return new DatabaseReference(tree, childPath);
    }

    /** A new child under a fresh key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(tree.nextPushKey());
        return new DatabaseReference(tree, childPath);
    }

    /** The last key of the path; null for the root. */
    public String getKey() {
        return key();
    }

    /**
     * Stores the value here, replacing what was there; null removes it. A POJO is stored as its
     * bean properties, and ServerValue.TIMESTAMP as the current time in milliseconds.
     */
    public Task<Void> setValue(Object value) {
        tree.set(path, value);
        return MainThread.succeed(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        tree.set(path, value);
        complete(listener);
    }

    /** Sets each relative path of the map (e.g. "due" or "a/b") at once, leaving other children. */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        tree.update(path, update);
        complete(listener);
    }

    public Task<Void> removeValue() {
        tree.set(path, null);
        return MainThread.succeed(null);
    }

    public void removeValue(CompletionListener listener) {
        tree.set(path, null);
        complete(listener);
    }

    /**
     * Runs the handler on the current value and stores what it returns through
     * Transaction.success; onComplete follows on the main thread.
     */
    public void runTransaction(Transaction.Handler handler) {
        tree.transaction(this, handler);
    }

    private void complete(final CompletionListener listener) {
        if (listener == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    /** The path, e.g. "/collections/-Nabc". */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String key : path) {
            text.append('/').append(key);
        }
        return text.length() == 0 ? "/" : text.toString();
    }

    public interface CompletionListener {
        /** error is null when the write succeeded. */
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
