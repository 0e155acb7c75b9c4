package util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Entry point to the Realtime Database: the default database instance and references into it.
 */
public class FirebaseHelper {

    private static FirebaseHelper instance;

    private FirebaseHelper() {
    }

    public static synchronized FirebaseHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseHelper();
        }
        return instance;
    }

    public static FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    /**
     * The root of the database.
     */
    public DatabaseReference getReference() {
        return getDatabase().getReference();
    }

    public DatabaseReference getRoot() {
        return getReference();
    }

    public DatabaseReference getRootRef() {
        return getReference();
    }

    public DatabaseReference getRootReference() {
        return getReference();
    }

    /**
     * A reference at the given path below the root, for example "authors".
     */
    public DatabaseReference getRef(String path) {
        return getDatabase().getReference(path);
    }
}
