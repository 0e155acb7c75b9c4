/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
