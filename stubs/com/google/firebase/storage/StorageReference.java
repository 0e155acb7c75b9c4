// Stand-in for Cloud Storage's StorageReference (firebase-storage is not served): a path in a
// bucket, backed by a file in the temporary folder, with the members the app calls.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.stub.MainThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String bucket;
    /** Slash-separated, without leading or trailing slash; "" for the bucket's root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder childPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (segment.equals(".") || segment.equals("..")) {
                    throw new IllegalArgumentException("Invalid path: " + pathString);
                }
                childPath.append(childPath.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, bucket, childPath.toString());
    }

    /** Copies the local file (a file: Uri) to this path; replaces what was stored there. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask();
        try {
            if (path.isEmpty()) {
                throw new IOException("Can't upload to the bucket's root");
            }
            if (uri.getPath() == null) {
                throw new IOException("Not a file: " + uri);
            }
            File target = file();
            File parent = target.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Can't make the folder " + parent);
            }
            copy(new File(uri.getPath()), target);
            task.succeed(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            task.fail(new FirebaseException("Upload to " + this + " failed: " + e.getMessage(), e));
        }
        return task;
    }

    /** A file: Uri of the stored copy; fails when nothing was uploaded to this path. */
    public Task<Uri> getDownloadUrl() {
        try {
            File file = file();
            if (file.isFile()) {
                return MainThread.succeed(Uri.fromFile(file));
            }
        } catch (IOException e) {
            return MainThread.fail(new FirebaseException("No folder for " + this, e));
        }
        return MainThread.fail(new FirebaseException("Nothing is stored at " + this));
    }

    private File file() throws IOException {
        return new File(new File(storage.folder(), bucket), path);
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
