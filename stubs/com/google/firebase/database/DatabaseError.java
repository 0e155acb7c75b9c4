// Stand-in for the Realtime Database's DatabaseError (firebase-database is not served): the
// error an operation reports, with the members the app calls. The in-memory database fails only
// when a transaction handler throws.
package com.google.firebase.database;

public class DatabaseError {

    /** A transaction handler threw. */
    static final int USER_CODE_EXCEPTION = -1;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
