/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
