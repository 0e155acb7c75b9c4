package util;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloaded media files. Each lives in the download folder under its item key plus the
 * extension of its URL (see DownloadManager.startDownload).
 */
public class DownloadFiles {

    private DownloadFiles() {
    }

    /**
     * Keys of the finished downloads, read from the file names.
     */
    public static ArrayList<String> getDownloadedKeys() {
        ArrayList<String> keys = new ArrayList<>();
        File[] files = listFiles();
        for (File file : files) {
            if (file.isFile()) {
                String key = keyOf(file.getName());
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /**
     * The downloaded file of the key, or null when there is none.
     */
    public static File getFile(String key) {
        if (key == null) {
            return null;
        }
        for (File file : listFiles()) {
            if (file.isFile() && key.equals(keyOf(file.getName()))) {
                return file;
            }
        }
        return null;
    }

    /**
     * Deletes every file downloaded for the key; true when none is left.
     */
    public static boolean remove(String key) {
        if (key == null) {
            return true;
        }
        boolean removed = true;
        for (File file : listFiles()) {
            if (file.isFile() && key.equals(keyOf(file.getName()))) {
                removed &= file.delete();
            }
        }
        return removed;
    }

    public static boolean delete(String key) {
        return remove(key);
    }

    private static File[] listFiles() {
        String folder = AppFolderUtils.getDownloadFolder();
        File[] files = folder == null ? null : new File(folder).listFiles();
        return files != null ? files : new File[0];
    }

    private static String keyOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
