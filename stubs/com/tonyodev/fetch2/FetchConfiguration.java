// Stand-in for fetch2's FetchConfiguration (com.tonyodev:fetch2 is not served): how many
// downloads the stand-in Fetch runs at once, and the downloader it connects with.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import okhttp3.OkHttpClient;

public class FetchConfiguration {

    final int concurrentLimit;
    final OkHttpDownloader downloader;

    private FetchConfiguration(int concurrentLimit, OkHttpDownloader downloader) {
        this.concurrentLimit = concurrentLimit;
        this.downloader = downloader;
    }

    public static class Builder {

        private int concurrentLimit = 1;
        private OkHttpDownloader downloader;

        public Builder(Context context) {
        }

        /** At least 1. */
        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setHttpDownloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /** Without a downloader, a plain OkHttpClient is used. */
        public FetchConfiguration build() {
            return new FetchConfiguration(concurrentLimit,
                    downloader != null ? downloader : new OkHttpDownloader(new OkHttpClient()));
        }
    }
}
