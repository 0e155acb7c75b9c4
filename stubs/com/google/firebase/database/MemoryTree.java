// Part of the stand-in for the Realtime Database (firebase-database is not served; no Firebase
// class of this name): the one in-memory tree behind every reference, its listeners and keys.
package com.google.firebase.database;

import com.google.firebase.stub.BeanMapper;
import com.google.firebase.stub.MainThread;

import java.lang.reflect.Array;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Nodes are Strings, Longs, Doubles, Booleans or TreeMaps of child nodes; a missing node is null
 * and empty maps are never kept. A write never changes a map in place: it copies the maps along
 * its path, so a snapshot can keep the nodes it was built from. Every write runs under this
 * object's lock and then posts its events and completion callbacks to the main thread.
 */
final class MemoryTree {

    private static final String INFO = ".info";
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            } else if (ia != null) {
                return -1;
            } else if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private Object root;
    private final Map<String, Object> info;
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new SecureRandom();
    private long lastPushTime = -1;
    private final int[] lastPushTail = new int[12];

    MemoryTree() {
        // This store is always reachable, so ".info/connected" reads true.
        Map<String, Object> infoNode = new TreeMap<>(KEY_ORDER);
        infoNode.put("connected", true);
        info = Collections.unmodifiableMap(infoNode);
    }

    // ---- reading and writing

    synchronized Object read(List<String> path) {
        Object node = root;
        int start = 0;
        if (!path.isEmpty() && INFO.equals(path.get(0))) {
            node = info;
            start = 1;
        }
        for (int i = start; i < path.size() && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        }
        return node;
    }

    synchronized void set(List<String> path, Object value) {
        checkWritable(path);
        root = put(root, path, 0, normalize(value, System.currentTimeMillis()));
        changed(path);
    }

    /** Writes each path relative to the base at once; listeners see one change. */
    synchronized void update(List<String> base, Map<String, Object> values) {
        checkWritable(base);
        long now = System.currentTimeMillis();
        Object newRoot = root;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            List<String> path = new ArrayList<>(base);
            path.addAll(parsePath(entry.getKey()));
            newRoot = put(newRoot, path, 0, normalize(entry.getValue(), now));
        }
        root = newRoot;
        changed(base);
    }

    /**
     * doTransaction runs exactly once, synchronously, while this tree's lock is held, against the
     * stored value; the real database may call it several times, first with a locally cached value
     * that can be null, and retries when the server's value differs.
     */
    synchronized void transaction(final DatabaseReference ref, final Transaction.Handler handler) {
        checkWritable(ref.path);
        MutableData data = new MutableData(toPublic(read(ref.path)));
        Transaction.Result result;
        DatabaseError error = null;
        try {
            result = handler.doTransaction(data);
        } catch (RuntimeException e) {
            error = new DatabaseError(DatabaseError.USER_CODE_EXCEPTION, "The transaction handler threw " + e);
            result = null;
        }
        final boolean committed = result != null && result.success;
        if (committed) {
            set(ref.path, result.data != null ? result.data.getValue() : null);
        }
        final DataSnapshot current = new DataSnapshot(ref.getKey(), read(ref.path));
        final DatabaseError reported = error;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(reported, committed, current);
            }
        });
    }

    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll(castMap(node));
        }
        String key = path.get(index);
        Object child = put(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static void checkWritable(List<String> path) {
        if (!path.isEmpty() && INFO.equals(path.get(0))) {
            throw new IllegalArgumentException("Can't write under " + INFO);
        }
    }

    /**
     * Time-ordered keys of 20 characters: 8 encode the time in milliseconds, 12 are random. Two
     * keys in the same millisecond share the random part, raised by one, so they still sort in
     * creation order.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            for (int i = 0; i < lastPushTail.length; i++) {
                lastPushTail[i] = random.nextInt(64);
            }
        } else {
            int i = lastPushTail.length - 1;
            while (i >= 0 && lastPushTail[i] == 63) {
                lastPushTail[i] = 0;
                i--;
            }
            if (i < 0) {
                // All 64^12 keys of this millisecond are used up; move on to the next one.
                lastPushTime++;
            } else {
                lastPushTail[i]++;
            }
        }
        char[] key = new char[20];
        long time = lastPushTime;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time & 63));
            time >>>= 6;
        }
        for (int i = 0; i < lastPushTail.length; i++) {
            key[8 + i] = PUSH_CHARS.charAt(lastPushTail[i]);
        }
        return new String(key);
    }

    // ---- listeners

    synchronized void addValueListener(Query query, final ValueEventListener listener, final boolean once) {
        final Registration registration = new Registration(query, listener, null, once);
        Object view = view(query);
        registration.last = view;
        registrations.add(registration);
        final DataSnapshot snapshot = new DataSnapshot(query.key(), view);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    if (once) {
                        unregister(registration);
                    }
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        final Registration registration = new Registration(query, null, listener, false);
        Map<String, Object> children = children(view(query));
        registration.last = children;
        registrations.add(registration);
        final List<Runnable> events = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> child : children.entrySet()) {
            events.add(childEvent(registration, ChildEvent.ADDED, child.getKey(), child.getValue(), previous));
            previous = child.getKey();
        }
        postAll(registration, events);
    }

    synchronized void removeListener(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener() == listener && registration.query.equals(query)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private synchronized void unregister(Registration registration) {
        registration.active = false;
        registrations.remove(registration);
    }

    /** Tells every listener whose location lies on or under the written path, or above it. */
    private void changed(List<String> path) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (!registration.once && related(registration.query.path, path)) {
                if (registration.valueListener != null) {
                    valueChanged(registration);
                } else {
                    childrenChanged(registration);
                }
            }
        }
    }

    private void valueChanged(final Registration registration) {
        Object view = view(registration.query);
        if (Objects.equals(view, registration.last)) {
            return;
        }
        registration.last = view;
        final DataSnapshot snapshot = new DataSnapshot(registration.query.key(), view);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (registration.active) {
                    registration.valueListener.onDataChange(snapshot);
                }
            }
        });
    }

    /** Removals first, then additions and changes in the query's order. */
    @SuppressWarnings("unchecked")
    private void childrenChanged(Registration registration) {
        Map<String, Object> before = (Map<String, Object>) registration.last;
        Map<String, Object> after = children(view(registration.query));
        registration.last = after;
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> child : before.entrySet()) {
            if (!after.containsKey(child.getKey())) {
                events.add(childEvent(registration, ChildEvent.REMOVED, child.getKey(), child.getValue(), null));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : after.entrySet()) {
            if (!before.containsKey(child.getKey())) {
                events.add(childEvent(registration, ChildEvent.ADDED, child.getKey(), child.getValue(), previous));
            } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                events.add(childEvent(registration, ChildEvent.CHANGED, child.getKey(), child.getValue(), previous));
            }
            previous = child.getKey();
        }
        postAll(registration, events);
    }

    /**
     * There is no MOVED kind, so listeners never get onChildMoved as the real ChildEventListener
     * does; a child whose place in the query's order shifts gets CHANGED only if its own value
     * changed, and otherwise no event at all.
     */
    private enum ChildEvent { ADDED, CHANGED, REMOVED }

    private static Runnable childEvent(final Registration registration, final ChildEvent kind, String key,
                                       Object value, final String previousKey) {
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        return new Runnable() {
            @Override
            public void run() {
                ChildEventListener listener = registration.childListener;
                if (kind == ChildEvent.ADDED) {
                    listener.onChildAdded(snapshot, previousKey);
                } else if (kind == ChildEvent.CHANGED) {
                    listener.onChildChanged(snapshot, previousKey);
                } else {
                    listener.onChildRemoved(snapshot);
                }
            }
        };
    }

    private static void postAll(final Registration registration, final List<Runnable> events) {
        if (events.isEmpty()) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable event : events) {
                    if (registration.active) {
                        event.run();
                    }
                }
            }
        });
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        /** The last view told: the node for value listeners, the ordered children for child listeners. */
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    // ---- queries

    /**
     * The node at the query's location; with a query, a map of the children it selects in its
     * order: by the named child's value (then by key) or by key, up to endAt, then the first or
     * last of them.
     */
    private Object view(Query query) {
        Object node = read(query.path);
        if (!query.hasParams() || !(node instanceof Map)) {
            return node;
        }
        final String orderBy = query.orderBy;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(castMap(node).entrySet());
        if (orderBy != null) {
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    int c = compareValues(childValue(a.getValue(), orderBy), childValue(b.getValue(), orderBy));
                    return c != 0 ? c : KEY_ORDER.compare(a.getKey(), b.getKey());
                }
            });
        }
        if (query.endAt != null) {
            for (Iterator<Map.Entry<String, Object>> it = entries.iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                Object orderValue = orderBy != null ? childValue(entry.getValue(), orderBy) : entry.getKey();
                if (compareValues(orderValue, query.endAt) > 0) {
                    it.remove();
                }
            }
        }
        if (query.limitToFirst > 0 && entries.size() > query.limitToFirst) {
            entries = entries.subList(0, query.limitToFirst);
        }
        if (query.limitToLast > 0 && entries.size() > query.limitToLast) {
            entries = entries.subList(entries.size() - query.limitToLast, entries.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private static Map<String, Object> children(Object view) {
        Map<String, Object> children = new LinkedHashMap<>();
        if (view instanceof Map) {
            children.putAll(castMap(view));
        }
        return children;
    }

    private static Object childValue(Object node, String path) {
        for (String key : parsePath(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** null, then false and true, then numbers, then strings, then maps. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return ra < rb ? -1 : 1;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        } else if (a instanceof Long && b instanceof Long) {
            return ((Long) a).compareTo((Long) b);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof String) {
            return 3;
        }
        return 4;
    }

    // ---- values

    /** Splits "a/b/c" into its keys, skipping empty ones; each key must be a valid key. */
    static List<String> parsePath(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                if (!(keys.isEmpty() && INFO.equals(key))) {
                    checkKey(key);
                }
                keys.add(key);
            }
        }
        return keys;
    }

    private static String checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 32 || c == 127) {
                throw new IllegalArgumentException("Invalid key \"" + key + "\": it may not hold . # $ [ ] / or control characters");
            }
        }
        return key;
    }

    /**
     * Turns a value given to a write into a node: whole numbers become Longs, other numbers
     * Doubles, enums their names, lists and arrays maps keyed "0", "1" ..., POJOs maps of their
     * bean properties; ServerValue.TIMESTAMP becomes now. Nulls and empty maps drop out.
     */
    static Object normalize(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= (1L << 53)) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // The placeholder resolves to this device's clock at the moment of the write, not to
            // the server's clock as in the real database.
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return now;
            }
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                putNormalized(node, checkKey(String.valueOf(entry.getKey())), entry.getValue(), now);
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                putNormalized(node, String.valueOf(i++), item, now);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                putNormalized(node, String.valueOf(i), Array.get(value, i), now);
            }
        } else if (value.getClass().getName().startsWith("java.")) {
            throw new IllegalArgumentException("Can't store a value of type " + value.getClass().getName());
        } else {
            for (Map.Entry<String, Object> property : BeanMapper.properties(value).entrySet()) {
                putNormalized(node, property.getKey(), property.getValue(), now);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putNormalized(Map<String, Object> node, String key, Object value, long now) {
        Object normalized = normalize(value, now);
        if (normalized != null) {
            node.put(key, normalized);
        }
    }

    /**
     * A node as callers get it from getValue(): maps as HashMaps, or as ArrayLists when their
     * keys are 0, 1, 2 ... with few gaps; fresh copies, so callers can't change the tree.
     */
    static Object toPublic(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = castMap(node);
        int max = -1;
        boolean arrayLike = true;
        for (String key : map.keySet()) {
            Integer index = asInt(key);
            if (index == null || index < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (arrayLike && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPublic(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), toPublic(entry.getValue()));
        }
        return copy;
    }

    private static Integer asInt(String key) {
        int start = key.startsWith("-") ? 1 : 0;
        int digits = key.length() - start;
        if (digits < 1 || digits > 10 || (key.charAt(start) == '0' && (digits > 1 || start == 1))) {
            return null;
        }
        for (int i = start; i < key.length(); i++) {
            if (key.charAt(i) < '0' || key.charAt(i) > '9') {
                return null;
            }
        }
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? (int) n : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object node) {
        return (Map<String, Object>) node;
    }
}
