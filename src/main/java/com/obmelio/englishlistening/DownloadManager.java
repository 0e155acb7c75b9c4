/*
 * Wraps one Fetch instance to download files under names chosen by the caller, and reports each
 * download's life by name instead of by Fetch id. Two maps translate between names and ids.
 * startDownload fills both, and every Fetch callback turns the id back into a name before passing
 * it to the status listener and to the optional event and change listeners. Completion, error,
 * cancel, removal and deletion all end in finishDownload, which notifies listeners and then drops
 * the download from both maps and from Fetch. The shared instance exists only after init has run;
 * before that, getInstance returns null.
 */
package com.obmelio.englishlistening;

import android.content.Context;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.util.HashMap;
import java.util.List;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.OkHttpClient;

import util.AppFolderUtils;
import util.Logger;

public class DownloadManager {

    /**
     * Turns Fetch callbacks into events keyed by name; callbacks with empty bodies are ignored.
     */
    private final FetchListener fetchListener = new FetchListener() {
        @Override
        public void onCompleted(Download download) {
            // This is the success path. The error, cancel, remove and delete callbacks below reach
            // the same cleanup with false.
            finishDownload(true, download.getId());
        }

        @Override
        public void onAdded(Download download) {

        }

        @Override
        public void onResumed(Download download) {
            // A resumed download is reported to the event listener as queued again, since there is
            // no separate resume event.
            if (eventListener != null) {
                String name = getNameOf(download);
                eventListener.onQueued(name);
            }
        }

        @Override
        public void onQueued(Download download, boolean b) {
            // The name is read from downloadNames, which only startDownload fills, so this only
            // refreshes the name-to-id entry. statusListener is called on every queue event.
            String name = getNameOf(download);
            downloadIds.put(name, download.getId());
            statusListener.onAdded(name);

            if (changeListener != null) {
                changeListener.onChanged();
            }

            if (eventListener != null) {
                eventListener.onQueued(name);
            }
        }

        @Override
        public void onCancelled(Download download) {
            // This also fires after cancelByName. finishDownload clears the maps on the first end
            // callback, so later remove or delete callbacks for the same id find no name and do
            // nothing.
            failDownload(download);
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            finishDownload(false, download.getId());
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if (eventListener != null) {
                String name = getNameOf(download);
                eventListener.onProgress(name, download, etaInMilliSeconds, downloadedBytesPerSecond);
            }
        }

        @Override
        public void onWaitingNetwork(Download download) {

        }

        @Override
        public void onPaused(Download download) {
            if (eventListener != null) {
                String name = getNameOf(download);
                eventListener.onPaused(name);
            }
        }

        @Override
        public void onRemoved(Download download) {
            failDownload(download);
        }

        @Override
        public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {

        }

        @Override
        public void onDeleted(Download download) {
            failDownload(download);
        }

        @Override
        public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {

        }
    };
    /**
     * Maps a name to its Fetch id; the public by-name methods use it.
     */
    private HashMap<String, Integer> downloadIds;
    /**
     * Maps a Fetch id back to its name; every callback uses it. An id missing here makes
     * finishDownload do nothing.
     */
    private HashMap<Integer, String> downloadNames;
    private Fetch fetch;
    private DownloadStatusListener statusListener;
    private DownloadEventListener eventListener;
    private OnChangedListener changeListener;

    /**
     * Must run before getInstance returns an instance. Calling it again replaces the instance, and
     * the new constructor cancels and removes every download in Fetch.
     */
    public static void init(Context context, DownloadStatusListener statusListener) {
        INSTANCE = new DownloadManager(context, statusListener);
    }

    private void finishDownload(boolean success, int downloadId) {
        String name = getNameById(downloadId);

        // A null name means the id was never tracked or has already finished, so repeated end
        // callbacks for one download notify only once.
        if (name != null) {
            // Listeners are told before the maps are cleared, while the name is still tracked.
            statusListener.onFinished(success, name);

            if (eventListener != null) {
                eventListener.onRemoved(name);
            }

            downloadIds.remove(name);
            fetch.remove(downloadId);
            downloadNames.remove(downloadId);

            if (changeListener != null) {
                changeListener.onChanged();
            }
        }
    }

    private static void deliverDownload(Func2<? super Download> callback, Download download) {
        callback.call(download);
    }

    /**
     * Only a running download is paused and only a paused one is resumed; any other status is left
     * as it is.
     */
    private void toggleDownload(Download download) {
        Status status = download.getStatus();
        if (status == Status.DOWNLOADING) {
            fetch.pause(download.getId());
        } else if (status == Status.PAUSED) {
            fetch.resume(download.getId());
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private String getNameById(int id) {
        return downloadNames.get(id);
    }

    private String getNameOf(Download download) {
        return downloadNames.get(download.getId());
    }

    public static boolean isInitialized() {
        return INSTANCE != null;
    }

    private static DownloadManager INSTANCE;

    /**
     * Unknown names are ignored. The cancel then triggers onCancelled, which runs finishDownload
     * with success false.
     */
    public void cancelByName(String downloadName) {
        Integer id = downloadIds.get(downloadName);

        if (id != null) {
            fetch.cancel(id);
            fetch.remove(id);
        }
    }

    public void startDownload(final String name, String url) {
        // The target file is the download folder, then the name, then the extension AppFolderUtils
        // takes from the URL. Two calls with the same name therefore aim at the same file, and the
        // later call replaces the name's map entries.
        String path = AppFolderUtils.getDownloadFolder() + name + AppFolderUtils.getFileExtension(url);
        Logger.debug("checkdownloadrequest", path, url);
        Request request = new Request(url, path);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);

        fetch.enqueue(request, new Func<Request>() {
            @Override
            public void call(Request download) {
                if (eventListener != null) {
                    eventListener.onQueued(name);
                }
            }
        }, new Func<Error>() {
            @Override
            public void call(Error error) {
                Logger.debug("checkdownloaderror", error);
                Integer id = downloadIds.get(name);
                finishDownload(false, id);
            }
        });

        // Both maps are keyed on the request's id, the same id Fetch reports in its callbacks, so
        // the callbacks can find this name.
        downloadIds.put(name, request.getId());
        downloadNames.put(request.getId(), name);
    }

    /**
     * Hands over the current Download for a name asynchronously, or null at once when the name is
     * not tracked.
     */
    public void fetchDownload(String downloadName, final Func2<? super Download> callback) {
        Integer id = downloadIds.get(downloadName);

        if (id != null) {
            fetch.getDownload(id, new Func2<Download>() {
                @Override
                public void call(Download download) {
                    deliverDownload(callback, download);
                }
            });
        } else {
            callback.call(null);
        }
    }



    private void failDownload(Download download) {
        finishDownload(false, download.getId());
    }

    public interface OnChangedListener {
        void onChanged();
    }

    public interface DownloadStatusListener {
        void onAdded(String name);

        void onFinished(boolean success, String name);
    }

    public interface DownloadEventListener {
        void onQueued(String name);

        void onProgress(String name, Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

        void onPaused(String name);

        void onRemoved(String name);
    }



    /**
     * Reads the download's current status from Fetch asynchronously before choosing between pause
     * and resume.
     */
    public void toggleByName(String name) {
        Integer id = downloadIds.get(name);
        if (id != null) {
            fetch.getDownload(id, download -> this.toggleDownload(download));
        }
    }

    public void setEventListener(DownloadEventListener listener) {
        this.eventListener = listener;
    }

    public void setChangeListener(OnChangedListener listener) {
        this.changeListener = listener;
    }



    public DownloadManager(Context context, DownloadStatusListener statusListener) {
        this.statusListener = statusListener;
        downloadIds = new HashMap<String, Integer>();
        downloadNames = new HashMap<>();

        final OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // Up to 10 downloads run at once, all through an OkHttp-based downloader.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(10)
                .setHttpDownloader(new OkHttpDownloader(client))
                .build();

        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // The maps start empty, so downloads left in Fetch from before would have no name.
        // Cancelling and removing them all keeps every tracked id mapped to a name.
        fetch.cancelAll();

        fetch.removeAll();

        fetch.addListener(fetchListener);
    }
}
