/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox;

import java.io.Closeable;

/** Only what the entity cursors name; the in-memory store needs no transactions. */
public class Transaction implements Closeable {
    private final BoxStore store;

    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    @Override
    public void close() {
    }
}
