// Stand-in for the Realtime Database's Query (firebase-database is not served): a location with an
// optional order, end and limit, to which listeners are attached; with the members the app calls.
package com.google.firebase.database;

import java.util.List;
import java.util.Objects;

public class Query {

    final MemoryTree tree;
    final List<String> path;
    /** The child whose value orders the children; null orders them by key. */
    final String orderBy;
    final Double endAt;
    final int limitToFirst;
    final int limitToLast;

    Query(MemoryTree tree, List<String> path, String orderBy, Double endAt, int limitToFirst, int limitToLast) {
        this.tree = tree;
        this.path = path;
        this.orderBy = orderBy;
        this.endAt = endAt;
        this.limitToFirst = limitToFirst;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String path) {
        MemoryTree.parsePath(path);
        return new Query(tree, this.path, path, endAt, limitToFirst, limitToLast);
    }

    /** Keeps the children whose order value is at most this one. */
    public Query endAt(double value) {
        return new Query(tree, path, orderBy, value, limitToFirst, limitToLast);
    }

    public Query limitToFirst(int limit) {
        checkLimit(limit);
        return new Query(tree, path, orderBy, endAt, limit, 0);
    }

    public Query limitToLast(int limit) {
        checkLimit(limit);
        return new Query(tree, path, orderBy, endAt, 0, limit);
    }

    private void checkLimit(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("The limit must be above 0");
        }
        if (limitToFirst > 0 || limitToLast > 0) {
            throw new IllegalArgumentException("The query already has a limit");
        }
    }

    /** The location this query reads. */
    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }

    /** Nothing to do: all data is already in memory. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Called with the current value now, then after each change of it, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addValueListener(this, listener, false);
        return listener;
    }

    /** Called once with the current value, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addValueListener(this, listener, true);
    }

    /** Told of each existing child now, then of each child added, changed or removed. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addChildListener(this, listener);
        return listener;
    }

    /** Detaches the listener from this location and query; no call reaches it afterwards. */
    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.removeListener(this, listener);
    }

    boolean hasParams() {
        return orderBy != null || endAt != null || limitToFirst > 0 || limitToLast > 0;
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query)) {
            return false;
        }
        Query q = (Query) o;
        return tree == q.tree && path.equals(q.path) && Objects.equals(orderBy, q.orderBy)
                && Objects.equals(endAt, q.endAt) && limitToFirst == q.limitToFirst && limitToLast == q.limitToLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, orderBy, endAt, limitToFirst, limitToLast);
    }
}
