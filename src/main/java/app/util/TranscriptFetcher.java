/*
 * Fetches a text body over HTTP in the background and reports it through a callback. fetch packs
 * the callback and an OkHttp request into one array for the task, which runs the call and hands
 * back the body, or null on failure. One client with 15-second connect and read timeouts is
 * created on first use and shared by all later fetches.
 */
package app.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import util.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import task.AsyncTaskBase;

public class TranscriptFetcher {

    private static OkHttpClient httpClient;

    public static void fetch(FetchCallback callback, Request request) {
        new FetchTask().execute(new Object[]{callback, request});
    }

    private static class FetchTask extends AsyncTaskBase<Object, Void, String> {

        /**
         * Set in doInBackground and read in onPostExecute, so the background step must run first.
         */
        private FetchCallback callback;

        @Override
        protected String doInBackground(Object params) {
            // params carries the callback and the request as one array
            Object[] args = (Object[]) params;
            callback = (FetchCallback) args[0];
            if (httpClient == null) {
                httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            }
            try {
                Request request = (Request) args[1];
                Response response = httpClient.newCall(request).execute();
                // A non-2xx response is closed and counts as failure, the same as a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    return null;
                }
                // string() reads the whole body into memory and closes it; an empty body still
                // counts as success.
                return response.body().string();
            } catch (IOException ex) {
                Logger.logError(ex);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(result);
            }
        }
    }

    public interface FetchCallback {

        void onFailure();

        void onSuccess(String result);
    }
}
