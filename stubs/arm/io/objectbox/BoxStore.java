/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore implements Closeable {
    /** The stored rows of every directory opened in this JVM, per entity class. */
    private static final Map<String, Map<Class<?>, Table>> DIRECTORIES = new HashMap<>();
    private static BoxStore lastOpened;

    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, Table> tables;
    private volatile boolean closed;

    /** The rows of one entity class: copies of the entities by id. */
    static final class Table {
        final TreeMap<Long, Object> rows = new TreeMap<>();
        long lastId;
    }

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
        }
        synchronized (DIRECTORIES) {
            tables = DIRECTORIES.computeIfAbsent(builder.directoryKey(), k -> new HashMap<>());
            lastOpened = this;
        }
    }

    /** The store opened last (the in-memory stand-in's fallback for relations of unattached objects). */
    public static synchronized BoxStore getDefault() {
        synchronized (DIRECTORIES) {
            if (lastOpened == null) {
                throw new IllegalStateException("No store has been opened");
            }
            return lastOpened;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (boxes) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                if (!infos.containsKey(entityClass)) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(this, entityClass);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        return (EntityInfo<T>) infos.get(entityClass);
    }

    Table table(Class<?> entityClass) {
        synchronized (tables) {
            return tables.computeIfAbsent(entityClass, k -> new Table());
        }
    }
}
