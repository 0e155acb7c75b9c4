// Stand-in for fetch2's Request (com.tonyodev:fetch2 is not served): what to download (url) and
// where to write it (file path).
package com.tonyodev.fetch2;

public class Request {

    final String url;
    final String file;
    private final int id;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        // The same url and file always give the same id, so a request and its Download share it.
        this.id = 31 * url.hashCode() + file.hashCode();
    }

    public int getId() {
        return id;
    }

    /** Accepted; the stand-in Fetch starts downloads in the order they were enqueued. */
    public void setPriority(Priority priority) {
    }

    /** Accepted; the stand-in Fetch does not watch the network. */
    public void setNetworkType(NetworkType networkType) {
    }
}
