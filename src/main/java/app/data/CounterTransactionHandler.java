/*
 * Changes a numeric counter node inside a Realtime Database transaction, up or down according to
 * the flag given at construction. When the transaction finishes, the handler only logs any error.
 */
package app.data;

import util.Logger;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/**
 * Transaction handler that increments a counter, or decrements it while it is above zero.
 */
public class CounterTransactionHandler implements Transaction.Handler {

    private boolean increment;

    public CounterTransactionHandler(boolean increment) {
        this.increment = increment;
    }

    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {
        if (mutableData == null) {
            return Transaction.abort();
        }
        // Firebase may run doTransaction more than once with fresh data, so the new value is
        // computed from mutableData on each run and never cached.
        if (this.increment) {
            if (mutableData.getValue() == null) {
                mutableData.setValue(1);
            } else {
                // The Realtime Database hands back whole numbers as Long, hence the cast; for
                // example, a stored 4 becomes 5.
                mutableData.setValue(((long) mutableData.getValue()) + 1);
            }
        } else {
            // A null or zero counter is left as it is and the transaction still returns success,
            // so decrementing 0 keeps 0.
            if (mutableData.getValue() != null && ((long) mutableData.getValue()) > 0) {
                mutableData.setValue(((long) mutableData.getValue()) - 1);
            }
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
        // Transaction completed
        if (error != null) {
            Logger.logError(error);
        }
    }
}
