// Stand-in for fetch2's Download (com.tonyodev:fetch2 is not served): one download of the
// stand-in Fetch, as its listeners and getDownload see it.
package com.tonyodev.fetch2;

public class Download {

    final Request request;
    volatile Status status = Status.QUEUED;
    volatile long downloaded;
    /** Total size in bytes, or -1 while the server has not told it. */
    volatile long total = -1;
    /** Set by pause, cancel or remove while the download runs; the worker stops on it. */
    volatile Status stopAs;
    /** Removed from its Fetch while it ran. */
    volatile boolean removed;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, 0 to 100, or -1 while the total size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        long size = total;
        return size > 0 ? (int) (downloaded * 100 / size) : -1;
    }
}
