// Stand-in for fetch2's FetchListener (com.tonyodev:fetch2 is not served): the events of the
// stand-in Fetch, all called on the main thread.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    /** Never called: the stand-in does not wait for a network. */
    void onWaitingNetwork(Download download);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    /** Never called: the stand-in downloads each file in one piece. */
    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    /** Never called: the stand-in deletes no files. */
    void onDeleted(Download download);
}
