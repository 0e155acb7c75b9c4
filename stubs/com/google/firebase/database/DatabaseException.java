// Stand-in for the Realtime Database's DatabaseException (firebase-database is not served): the
// exception a DatabaseError turns into for the app's error callbacks.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
