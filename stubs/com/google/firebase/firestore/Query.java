// Stand-in for Firestore's Query (firebase-firestore is not served): filters, order, cursor and
// limit over one collection of the in-memory store, with the members the app calls.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.stub.MainThread;

import java.util.ArrayList;
import java.util.List;

public class Query {

    final FirebaseFirestore firestore;
    final String collection;
    final List<Filter> filters;
    final List<Order> orders;
    /** 0 for no limit. */
    final long limit;
    final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String collection, List<Filter> filters, List<Order> orders,
          long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(new Filter(field, FirebaseFirestore.normalize(value, Timestamp.now()), false));
    }

    /** Documents whose array field holds the value. */
    public Query whereArrayContains(String field, Object value) {
        return where(new Filter(field, FirebaseFirestore.normalize(value, Timestamp.now()), true));
    }

    private Query where(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collection, more, orders, limit, startAfter);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Documents without the field are left out, as in Firestore. */
    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(field, direction));
        return new Query(firestore, collection, filters, more, limit, startAfter);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("The limit must be above 0");
        }
        return new Query(firestore, collection, filters, orders, limit, startAfter);
    }

    /** Starts after this document, by the query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't start after a document that does not exist");
        }
        return new Query(firestore, collection, filters, orders, limit, snapshot);
    }

    /** Succeeds on the main thread with the documents as they are now. */
    public Task<QuerySnapshot> get() {
        return MainThread.succeed(new QuerySnapshot(firestore.run(this)));
    }

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    static final class Filter {
        final String field;
        final Object value;
        final boolean arrayContains;

        Filter(String field, Object value, boolean arrayContains) {
            this.field = field;
            this.value = value;
            this.arrayContains = arrayContains;
        }
    }

    static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }
}
