/*
 * Stand-in of ObjectBox for machines without its native library (aarch64): an in-memory store in
 * plain Java, built in the arm profile only.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final Predicate<Object> condition;
    private final Comparator<Object> comparator;

    Query(Box<T> box, Predicate<Object> condition, Comparator<Object> comparator) {
        this.box = box;
        this.condition = condition;
        this.comparator = comparator;
    }

    public List<T> find() {
        List<T> found = new ArrayList<>();
        for (T entity : box.getAll()) {
            if (condition.test(entity)) {
                found.add(entity);
            }
        }
        if (comparator != null) {
            found.sort(comparator);
        }
        return found;
    }

    public List<T> find(long offset, long limit) {
        List<T> found = find();
        int from = (int) Math.min(offset, found.size());
        int to = limit == 0 ? found.size() : (int) Math.min(from + limit, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        List<T> found = find();
        for (T entity : found) {
            box.remove(entity);
        }
        return found.size();
    }

    /**
     * Does nothing here, while in ObjectBox close releases the query's native resources.
     */
    @Override
    public synchronized void close() {
    }
}
