/*
 * Sends an rssId and a transcript URL to a REST backend, whose base URL comes from
 * AppConfig.current.getS5(), and reports the reply as a TranscriptResult. requestTranscript wraps
 * the worker in Observable.create, so the POST is sent on subscription. A logged-out session fails
 * with NotLoggedInException before any request is made.
 */
package app.data;

import com.google.gson.JsonObject;

import android.content.Context;

import errors.NotLoggedInException;

import app.model.TranscriptResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.obmelio.englishlistening.AppConfig;
import util.SessionManager;

class TranscriptRemoteSource extends BaseApiClient {

    public TranscriptRemoteSource(Context context) {
        super(context);
    }

    private void postTranscript(String rssId, String transcriptUrl, final ObservableEmitter emitter) {

        if (SessionManager.getInstance().isLoggedIn()) {
            JsonObject response = makeApiRequest("/", new JsonBuilder()
                    .addString("rssId", rssId)
                    .addString("transcriptUrl", transcriptUrl)
                    .toString(), HttpMethod.POST, emitter);

            // Each of the four fields is copied only when present, so a reply with just "error"
            // still yields a result, with its other fields left at TranscriptResult's defaults.
            if (response != null) {
                TranscriptResult transcriptResult = new TranscriptResult();
                if (response.has("completed")) {
                    // completed is read as a string, not a boolean, and is passed on in that form.
                    String completed = response.get("completed").getAsString();
                    transcriptResult.setCompleted(completed);
                }

                if (response.has("error")) {
                    String error = response.get("error").getAsString();
                    transcriptResult.setError(error);

                }
                if (response.has("detail")) {
                    String detail = response.get("detail").getAsString();
                    transcriptResult.setDetail(detail);

                }

                if (response.has("transcriptUpdatedCount")) {
                    int resultCount = response.get("transcriptUpdatedCount").getAsInt();
                    transcriptResult.setTranscriptUpdatedCount(resultCount);

                }

                // A result is emitted for any non-null response, even one with none of the fields;
                // a null response emits nothing here.
                emitter.onNext(transcriptResult);

            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.current.getS5();
    }

    public Observable<TranscriptResult> requestTranscript(String rssId, String transcriptUrl) {
        return Observable.create(emitter -> postTranscript(rssId, transcriptUrl, emitter));
    }
}
