// Stand-in for Firestore's FirebaseFirestore (firebase-firestore is not served): one in-memory
// store of collections of documents per process, with the members the app calls.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.firebase.stub.BeanMapper;

import java.lang.reflect.Array;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Documents are maps of plain values: String, Long, Double, Boolean, Timestamp, null, List and
 * Map. A document is replaced by a changed copy on each write, so a snapshot keeps the map it
 * was built from.
 */
public class FirebaseFirestore {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /** Stands for a field a document does not have (a null field is there, holding null). */
    private static final Object MISSING = new Object();

    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final Random random = new SecureRandom();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, checkName(collectionPath));
    }

    // ---- the store, for the references and queries

    /** Stores the data as a new document under a random 20-character id. */
    synchronized String add(String collection, Object data) {
        String id;
        do {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                text.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
            }
            id = text.toString();
        } while (documents(collection).containsKey(id));
        Object document = normalize(data, Timestamp.now());
        if (!(document instanceof Map)) {
            throw new IllegalArgumentException("A document must be a map or a POJO");
        }
        documents(collection).put(id, castMap(document));
        return id;
    }

    synchronized void set(String collection, String id, Object data) {
        Object document = normalize(data, Timestamp.now());
        if (!(document instanceof Map)) {
            throw new IllegalArgumentException("A document must be a map or a POJO");
        }
        documents(collection).put(id, castMap(document));
    }

    /** Public for the content server stand-in (not in the real API), which reads what the app wrote. */
    public synchronized DocumentSnapshot get(String collection, String id) {
        return new DocumentSnapshot(id, documents(collection).get(id));
    }

    /**
     * Sets one field, a dotted path reaching into maps; FieldValue.arrayUnion and arrayRemove
     * change the array already there. False when there is no such document.
     */
    synchronized boolean update(String collection, String id, String field, Object value) {
        Map<String, Object> document = documents(collection).get(id);
        if (document == null) {
            return false;
        }
        String[] keys = field.split("\\.");
        Map<String, Object> copy = copyMap(document);
        Map<String, Object> parent = copy;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = parent.get(keys[i]);
            Map<String, Object> childCopy = child instanceof Map ? copyMap(castMap(child)) : new HashMap<String, Object>();
            parent.put(keys[i], childCopy);
            parent = childCopy;
        }
        String last = keys[keys.length - 1];
        if (value instanceof FieldValue && ((FieldValue) value).elements != null) {
            FieldValue change = (FieldValue) value;
            List<Object> array = new ArrayList<>();
            if (parent.get(last) instanceof List) {
                array.addAll((List<?>) parent.get(last));
            }
            for (Object element : change.elements) {
                Object normalized = normalize(element, Timestamp.now());
                if (change.kind == FieldValue.ARRAY_UNION) {
                    if (indexOf(array, normalized) < 0) {
                        array.add(normalized);
                    }
                } else {
                    for (int i = indexOf(array, normalized); i >= 0; i = indexOf(array, normalized)) {
                        array.remove(i);
                    }
                }
            }
            parent.put(last, array);
        } else {
            parent.put(last, normalize(value, Timestamp.now()));
        }
        documents(collection).put(id, copy);
        return true;
    }

    synchronized void delete(String collection, String id) {
        documents(collection).remove(id);
    }

    /**
     * Keeps the documents that pass every filter and have every ordered field, sorts them by the
     * ordered fields and then by id, starts after the cursor document and stops at the limit.
     */
    synchronized List<DocumentSnapshot> run(final Query query) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents(query.collection).entrySet()) {
            if (matches(entry.getValue(), query)) {
                result.add(new DocumentSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                return compareDocuments(a, b, query);
            }
        };
        Collections.sort(result, order);
        if (query.startAfter != null) {
            for (Iterator<DocumentSnapshot> it = result.iterator(); it.hasNext(); ) {
                if (order.compare(it.next(), query.startAfter) <= 0) {
                    it.remove();
                }
            }
        }
        if (query.limit > 0 && result.size() > query.limit) {
            result = new ArrayList<>(result.subList(0, (int) query.limit));
        }
        return result;
    }

    private static boolean matches(Map<String, Object> document, Query query) {
        for (Query.Filter filter : query.filters) {
            Object value = field(document, filter.field);
            if (filter.arrayContains) {
                if (!(value instanceof List) || indexOf((List<?>) value, filter.value) < 0) {
                    return false;
                }
            } else if (value == MISSING || !same(value, filter.value)) {
                return false;
            }
        }
        for (Query.Order order : query.orders) {
            if (field(document, order.field) == MISSING) {
                return false;
            }
        }
        return true;
    }

    private static int compareDocuments(DocumentSnapshot a, DocumentSnapshot b, Query query) {
        boolean descending = false;
        for (Query.Order order : query.orders) {
            descending = order.direction == Query.Direction.DESCENDING;
            int c = compareValues(field(a.data, order.field), field(b.data, order.field));
            if (c != 0) {
                return descending ? -c : c;
            }
        }
        int c = a.getId().compareTo(b.getId());
        return descending ? -c : c;
    }

    private static Object field(Map<String, Object> document, String path) {
        Object value = document;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(key)) {
                return MISSING;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** null, then booleans, numbers, Timestamps, strings, arrays, maps. */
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
            // Double.compare puts NaN above every number, positive infinity included, while
            // Firestore orders NaN before all other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Timestamp) {
            Timestamp ta = (Timestamp) a;
            Timestamp tb = (Timestamp) b;
            int c = Long.compare(ta.getSeconds(), tb.getSeconds());
            return c != 0 ? c : Integer.compare(ta.getNanoseconds(), tb.getNanoseconds());
        } else if (a instanceof String) {
            // String.compareTo orders by UTF-16 code units, while Firestore orders strings by
            // their UTF-8 bytes. Text that mixes characters outside the Basic Multilingual Plane
            // with characters near the top of that plane can therefore sort differently here.
            return ((String) a).compareTo((String) b);
        } else if (a instanceof List) {
            List<?> la = (List<?>) a;
            List<?> lb = (List<?>) b;
            for (int i = 0; i < la.size() && i < lb.size(); i++) {
                int c = compareValues(la.get(i), lb.get(i));
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(la.size(), lb.size());
        }
        // Maps, and anything else of rank 6, compare as equal here, so documents ordered by a map
        // field tie on it; Firestore orders maps by their keys and then by their values.
        return 0;
    }

    private static int rank(Object value) {
        if (value == null || value == MISSING) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Timestamp) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof List) {
            return 5;
        }
        return 6;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Map || b instanceof Map) {
            return a != null && a.equals(b);
        }
        return rank(a) == rank(b) && compareValues(a, b) == 0;
    }

    private static int indexOf(List<?> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (same(list.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    private TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new TreeMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    // ---- values

    static String checkName(String name) {
        // Any slash is refused here. In Firestore, a path with an odd number of segments, such as
        // "rooms/r1/messages", names a subcollection, but this store has only top-level
        // collections.
        if (name == null || name.isEmpty() || name.contains("/")) {
            throw new IllegalArgumentException("Invalid collection or document name: " + name);
        }
        return name;
    }

    /**
     * Turns a value given to a write into a stored one: whole numbers become Longs, other
     * numbers Doubles, Dates Timestamps, enums their names, arrays Lists, POJOs maps of their
     * bean properties; FieldValue.serverTimestamp() becomes now.
     */
    static Object normalize(Object value, Timestamp now) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            long millis = ((Date) value).getTime();
            return new Timestamp(millis / 1000, (int) (millis % 1000) * 1000000);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) value;
            if (fieldValue.kind == FieldValue.SERVER_TIMESTAMP) {
                return now;
            }
            // Outside update(): a union makes the array of its elements, a removal an empty one.
            return normalize(fieldValue.kind == FieldValue.ARRAY_UNION
                    ? fieldValue.elements : Collections.emptyList(), now);
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A key that is not a String is stored as its String.valueOf text, whereas
                // Firestore's mapper refuses maps with non-String keys.
                map.put(String.valueOf(entry.getKey()), normalize(entry.getValue(), now));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(normalize(item, now));
            }
            return list;
        }
        // Java arrays are stored as Lists here, whereas Firestore's mapper refuses to serialize
        // arrays and asks for Lists instead.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(normalize(Array.get(value, i), now));
            }
            return list;
        }
        if (value.getClass().getName().startsWith("java.")) {
            throw new IllegalArgumentException("Can't store a value of type " + value.getClass().getName());
        }
        return normalize(BeanMapper.properties(value), now);
    }

    /** A deep copy, so callers can't change stored documents. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            return copyMap(castMap(value));
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }
}
