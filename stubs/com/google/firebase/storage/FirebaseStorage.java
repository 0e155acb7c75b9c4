// Stand-in for Cloud Storage's FirebaseStorage (firebase-storage is not served): files stored as
// copies in a temporary folder of this process, with the members the app calls.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private File folder;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The bucket's root for a "gs://bucket" URL, or the object a longer "gs://bucket/path" names. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || !fullUrl.matches("[a-z]+://[^/]+(/.*)?")) {
            throw new IllegalArgumentException("Not a storage URL: " + fullUrl);
        }
        String rest = fullUrl.substring(fullUrl.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        StorageReference root = new StorageReference(this, bucket, "");
        return slash < 0 ? root : root.child(rest.substring(slash + 1));
    }

    /** A fresh folder under java.io.tmpdir, made on the first upload. */
    synchronized File folder() throws IOException {
        if (folder == null) {
            File marker = File.createTempFile("firebase-storage", "");
            if (!marker.delete() || !marker.mkdirs()) {
                throw new IOException("Can't make the folder " + marker);
            }
            folder = marker;
        }
        return folder;
    }
}
