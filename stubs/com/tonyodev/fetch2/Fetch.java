// Stand-in for fetch2's Fetch (com.tonyodev:fetch2 is not served): a small download manager that
// really downloads over HTTP, in memory for the life of the instance.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each download runs on a background thread, at most the configured number at once, in the order
 * they were enqueued. It is written to its file path plus ".part" and renamed to the path when
 * whole, so the path only ever holds a complete file; a download that is cancelled, fails or is
 * removed unfinished leaves no file behind, while a paused one keeps its part and resumes with a
 * Range request. Callbacks and listeners are always posted to the main thread, never run inside
 * the call that caused them.
 */
public class Fetch {

    /** Progress is reported at most this often while a download runs. */
    private static final long PROGRESS_INTERVAL_NANOS = 500_000_000L;

    public static final class Impl {
        private Impl() {
        }

        /** A new instance, with no downloads, each time. */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private interface Event {
        void send(FetchListener listener);
    }

    private final OkHttpDownloader downloader;
    private final ExecutorService executor;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /** By id; guarded by this. */
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();

    private Fetch(FetchConfiguration configuration) {
        downloader = configuration.downloader;
        executor = Executors.newFixedThreadPool(configuration.concurrentLimit, runnable -> {
            Thread thread = new Thread(runnable, "fetch-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * A request whose id (url and file) is still queued, running or paused fails with
     * REQUEST_ALREADY_EXIST; an ended one is replaced. Otherwise func gets the request, then the
     * listeners get onAdded and onQueued.
     */
    public Fetch enqueue(final Request request, final Func<Request> func, final Func<Error> func2) {
        final Download download;
        synchronized (this) {
            Download old = downloads.get(request.getId());
            if (old != null && (old.status == Status.QUEUED || old.status == Status.DOWNLOADING
                    || old.status == Status.PAUSED)) {
                mainThread.post(() -> {
                    if (func2 != null) {
                        func2.call(Error.REQUEST_ALREADY_EXIST);
                    }
                });
                return this;
            }
            download = new Download(request);
            downloads.put(request.getId(), download);
        }
        mainThread.post(() -> {
            if (func != null) {
                func.call(request);
            }
        });
        emit(listener -> listener.onAdded(download));
        emit(listener -> listener.onQueued(download, false));
        executor.execute(() -> run(download));
        return this;
    }

    /** func2 gets the download, or null for an unknown id. */
    public Fetch getDownload(int id, final Func2<Download> func2) {
        final Download download = get(id);
        mainThread.post(() -> func2.call(download));
        return this;
    }

    /** A queued or running download stops and reports onPaused; it keeps what it has. */
    public Fetch pause(int id) {
        final Download download = get(id);
        if (download != null) {
            synchronized (download) {
                if (download.status == Status.QUEUED) {
                    download.status = Status.PAUSED;
                    emit(listener -> listener.onPaused(download));
                } else if (download.status == Status.DOWNLOADING && download.stopAs == null) {
                    download.stopAs = Status.PAUSED;
                }
            }
        }
        return this;
    }

    /** A paused download is queued again and goes on from where it stopped. */
    public Fetch resume(int id) {
        final Download download = get(id);
        if (download != null) {
            synchronized (download) {
                if (download.status == Status.PAUSED) {
                    download.status = Status.QUEUED;
                    emit(listener -> listener.onResumed(download));
                    executor.execute(() -> run(download));
                } else if (download.status == Status.DOWNLOADING && download.stopAs == Status.PAUSED) {
                    // The pause has not taken effect yet: the download just goes on.
                    download.stopAs = null;
                }
            }
        }
        return this;
    }

    /** A queued, running or paused download stops, drops its part and reports onCancelled. */
    public Fetch cancel(int id) {
        final Download download = get(id);
        if (download != null) {
            synchronized (download) {
                if (download.status == Status.QUEUED || download.status == Status.PAUSED) {
                    download.status = Status.CANCELLED;
                    partOf(download).delete();
                    emit(listener -> listener.onCancelled(download));
                } else if (download.status == Status.DOWNLOADING) {
                    download.stopAs = Status.CANCELLED;
                }
            }
        }
        return this;
    }

    public Fetch cancelAll() {
        for (Integer id : ids()) {
            cancel(id);
        }
        return this;
    }

    /**
     * Forgets the download and reports onRemoved. A finished file stays where it is; an unfinished
     * download stops first and drops its part.
     */
    public Fetch remove(int id) {
        final Download download;
        synchronized (this) {
            download = downloads.remove(id);
        }
        if (download != null) {
            synchronized (download) {
                if (download.status == Status.DOWNLOADING) {
                    download.removed = true;
                    if (download.stopAs != Status.CANCELLED) {
                        download.stopAs = Status.REMOVED;
                    }
                } else {
                    if (download.status != Status.COMPLETED) {
                        partOf(download).delete();
                    }
                    download.status = Status.REMOVED;
                    emit(listener -> listener.onRemoved(download));
                }
            }
        }
        return this;
    }

    public Fetch removeAll() {
        for (Integer id : ids()) {
            remove(id);
        }
        return this;
    }

    private synchronized Download get(int id) {
        return downloads.get(id);
    }

    private synchronized List<Integer> ids() {
        return new ArrayList<>(downloads.keySet());
    }

    private void emit(final Event event) {
        mainThread.post(() -> {
            for (FetchListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    private static File partOf(Download download) {
        return new File(download.request.file + ".part");
    }

    /** The worker: one pass of a download, from queued to completed, stopped or failed. */
    private void run(final Download download) {
        synchronized (download) {
            if (download.status != Status.QUEUED) {
                return;
            }
            download.status = Status.DOWNLOADING;
            download.stopAs = null;
        }
        emit(listener -> listener.onStarted(download, Collections.<DownloadBlock>emptyList(), 1));
        File part = partOf(download);
        Response response = null;
        try {
            File folder = part.getAbsoluteFile().getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new FileNotFoundException("Cannot make the folder " + folder);
            }
            try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
                long offset = Math.min(download.downloaded, out.length());
                response = downloader.execute(download.request.url, offset);
                if (!response.isSuccessful()) {
                    fail(download, response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL,
                            new IOException("HTTP " + response.code() + " for " + download.request.url));
                    return;
                }
                if (response.code() != 206) {
                    // The server sent the whole file.
                    offset = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                out.setLength(offset);
                out.seek(offset);
                download.downloaded = offset;
                download.total = length >= 0 ? offset + length : -1;
                copy(download, body.byteStream(), out);
            }
            end(download);
        } catch (IOException e) {
            Error error = e instanceof UnknownHostException ? Error.UNKNOWN_HOST
                    : e instanceof SocketTimeoutException ? Error.CONNECTION_TIMED_OUT
                    : e instanceof FileNotFoundException ? Error.FILE_NOT_CREATED
                    : Error.UNKNOWN;
            fail(download, error, e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void copy(final Download download, InputStream in, RandomAccessFile out) throws IOException {
        byte[] buffer = new byte[8192];
        long windowStart = System.nanoTime();
        long windowBytes = 0;
        int n;
        while (download.stopAs == null && (n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            download.downloaded += n;
            windowBytes += n;
            long now = System.nanoTime();
            if (now - windowStart >= PROGRESS_INTERVAL_NANOS) {
                final long speed = windowBytes * 1_000_000_000L / (now - windowStart);
                long total = download.total;
                final long eta = speed > 0 && total > 0 ? (total - download.downloaded) * 1000 / speed : -1;
                emit(listener -> listener.onProgress(download, eta, speed));
                windowStart = now;
                windowBytes = 0;
            }
        }
    }

    /** After the copy: completed, or stopped as pause, cancel or remove asked. */
    private void end(final Download download) throws IOException {
        Status stop;
        synchronized (download) {
            stop = download.stopAs;
            download.stopAs = null;
            if (stop == null) {
                File file = new File(download.request.file);
                file.delete();
                if (!partOf(download).renameTo(file)) {
                    throw new FileNotFoundException("Cannot write " + file);
                }
                download.total = download.downloaded;
                download.status = Status.COMPLETED;
            } else {
                stopped(download, stop);
                return;
            }
        }
        emit(listener -> listener.onProgress(download, 0, 0));
        emit(listener -> listener.onCompleted(download));
    }

    /** Called holding the download's lock. */
    private void stopped(final Download download, Status stop) {
        if (stop == Status.PAUSED) {
            download.status = Status.PAUSED;
            emit(listener -> listener.onPaused(download));
            return;
        }
        partOf(download).delete();
        if (stop == Status.CANCELLED) {
            download.status = Status.CANCELLED;
            emit(listener -> listener.onCancelled(download));
        }
        if (stop == Status.REMOVED || download.removed) {
            download.status = Status.REMOVED;
            emit(listener -> listener.onRemoved(download));
        }
    }

    private void fail(final Download download, final Error error, final Throwable throwable) {
        synchronized (download) {
            Status stop = download.stopAs;
            download.stopAs = null;
            if (stop != null) {
                // Asked to stop while it failed: it ends as asked.
                stopped(download, stop);
                return;
            }
            partOf(download).delete();
            download.status = Status.FAILED;
        }
        emit(listener -> listener.onError(download, error, throwable));
    }
}
