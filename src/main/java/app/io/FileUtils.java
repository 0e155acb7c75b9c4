package app.io;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file, or the folder with everything in it. Returns false when something could
     * not be deleted.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean deleted = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursive(child);
            }
        }
        return file.delete() && deleted;
    }
}
