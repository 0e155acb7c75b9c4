// Stand-in for fetch2's OkHttpDownloader (com.tonyodev:fetch2okhttp is not served): opens the
// HTTP connections of the stand-in Fetch with the OkHttpClient it is given.
package com.tonyodev.fetch2okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownloader {

    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * A GET of the url; from a byte offset above 0 it asks for the rest only (a Range request),
     * which a server may ignore by answering 200 with the whole file. The caller closes the
     * response.
     */
    public Response execute(String url, long offset) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        return client.newCall(request.build()).execute();
    }
}
