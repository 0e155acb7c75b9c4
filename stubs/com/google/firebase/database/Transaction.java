// Stand-in for the Realtime Database's Transaction (firebase-database is not served): what a
// transaction handler returns and the handler itself, with the members the app calls.
package com.google.firebase.database;

public class Transaction {

    private Transaction() {
    }

    /** Leaves the stored value as it is. */
    public static Result abort() {
        return new Result(false, null);
    }

    /** Stores the value of the data. */
    public static Result success(MutableData data) {
        return new Result(true, data);
    }

    public static class Result {
        final boolean success;
        final MutableData data;

        private Result(boolean success, MutableData data) {
            this.success = success;
            this.data = data;
        }
    }

    public interface Handler {
        /** Runs at once, on the calling thread, with the current value. */
        Result doTransaction(MutableData currentData);

        /** On the main thread, with the value after the transaction. */
        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }
}
