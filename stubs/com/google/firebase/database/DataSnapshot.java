// Stand-in for the Realtime Database's DataSnapshot (firebase-database is not served): an
// unchangeable copy of the data at one location, with the members the app calls.
package com.google.firebase.database;

import com.google.firebase.stub.BeanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    /** A node of the tree (never changed after a write), or a query's ordered map of children. */
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return key;
    }

    /**
     * String, Long (whole numbers), Double, Boolean, Map<String, Object>, List<Object> (for
     * children keyed 0, 1, 2 ...) or null.
     */
    public Object getValue() {
        return MemoryTree.toPublic(node);
    }

    /** The value converted to the class; a POJO is filled through its setters or fields. */
    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(MemoryTree.toPublic(node), valueType);
    }

    /** The data at the slash-separated path below this location (empty if nothing is there). */
    public DataSnapshot child(String path) {
        List<String> keys = MemoryTree.parsePath(path);
        Object child = node;
        for (String k : keys) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(k) : null;
        }
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), child);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    /** The direct children, in key order, or in the query's order for a query's snapshot. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : MemoryTree.castMap(node).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
