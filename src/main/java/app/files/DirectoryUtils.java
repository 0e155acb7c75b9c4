package app.files;

import java.io.File;
import java.io.IOException;

import app.io.FileUtils;

public class DirectoryUtils {

    private DirectoryUtils() {
    }

    /**
     * Deletes the folder and its content; throws when any of it remains.
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!FileUtils.deleteRecursive(directory)) {
            throw new IOException("Unable to delete directory " + directory);
        }
    }
}
