/*
 * Keeps downloaded files on disk under the url's file name, looking in a primary and then a
 * secondary app folder. loadCached answers at once when an earlier download in this instance left
 * a file. Otherwise it downloads into the primary folder in the background and calls back with the
 * path. deleteCached removes the file from both folders and drops the flag, so the next load
 * downloads again.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import util.AppFolderUtils;
import app.res2.FileDownloader;
import task.AsyncTaskBase;

public class DownloadCache {

    /**
     * Per url, whether the last download left a file. The map lives only in this instance, so a
     * new instance downloads again even when the file is already on disk.
     */
    private HashMap<String, Boolean> cachedFlags;
    private Context context;

    public DownloadCache(Context context) {
        this.context = context;
        cachedFlags = new HashMap<>();
    }

    public void deleteCached(String url) {
        String repo = AppFolderUtils.getPrimaryFolder();
        String fileName = AppUtils.fileNameOf(url);
        // Folder and name are joined with no separator added.
        String filePath = repo + fileName;
        File cached = new File(filePath);
        cached.delete();

        repo = AppFolderUtils.getSecondaryFolder();
        filePath = repo + fileName;
        cached = new File(filePath);
        cached.delete();
        cachedFlags.remove(url);
    }

    public void loadCached(String url, Callback callback) {
        Boolean cached = cachedFlags.get(url);
        if (cached != null && cached) {
            // The path is looked up again, so it is null if the file was removed outside
            // deleteCached.
            callback.onLoaded(findCached(url));
        } else {
            new DownloadTask(url, callback).execute(url);
        }
    }

    public String findCached(String url) {
        String repo = AppFolderUtils.getPrimaryFolder();
        String fileName = AppUtils.fileNameOf(url);
        String filePath = repo + fileName;
        File cached = new File(filePath);
        if (cached.exists()) {
            return filePath;
        }
        repo = AppFolderUtils.getSecondaryFolder();
        filePath = repo + fileName;
        cached = new File(filePath);
        if (cached.exists()) {
            return filePath;
        }
        return null;
    }

    private class DownloadTask extends AsyncTaskBase<String, Void, String> {

        private final String url;
        private final Callback callback;

        DownloadTask(String url, Callback callback) {
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(String filePath) {
            // The callback receives the path even after a failed download; only the flag records
            // whether the file exists.
            cachedFlags.put(url, new File(filePath).exists());
            callback.onLoaded(filePath);
        }

        @Override
        protected String doInBackground(String url) {
            String repo = AppFolderUtils.getPrimaryFolder();
            String fileName = AppUtils.fileNameOf(url);
            String filePath = repo + fileName;
            File cached = new File(filePath);
            // Parent folders and an empty file are made first. On an IOException the partial file
            // is deleted, yet the path is still returned.
            cached.getParentFile().mkdirs();

            try {
                cached.createNewFile();
                new FileDownloader().download(context, url, cached);
            } catch (IOException ex) {
                if (cached.exists()) {
                    cached.delete();
                }
            }
            return filePath;
        }
    }

    public interface Callback {

        void onLoaded(String filePath);
    }
}
