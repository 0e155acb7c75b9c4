package app.data;

import ad.m_2;

import android.content.Context;

import app.exception.NotLoggedInException;

import app.model.TranscriptResult;

import if_.c_2;
import if_.d_2;

import app.util.ApiConfig;
import app.util.SessionManager;

/**
 * Requests a transcript for an rssId; this needs a logged-in session, otherwise the emitter gets
 * NotLoggedInException.
 */
class TranscriptRemoteSource extends BaseApiClient {

    public TranscriptRemoteSource(Context context) {
        super(context);
    }

    /**
     * Each of completed, error, detail and transcriptUpdatedCount is copied only when the response
     * has it, and absent keys keep the TranscriptResult defaults. A null response sends nothing to
     * the emitter.
     */
    private void postTranscript(String rssId, String transcriptUrl, final d_2 emitter) {

        if (SessionManager.getInstance().isLoggedIn()) {
            m_2 response = makeApiRequest("/", new JsonBuilder()
                    .addString("rssId", rssId)
                    .addString("transcriptUrl", transcriptUrl)
                    .toString(), HttpMethod.POST, emitter);

            if (response != null) {
                TranscriptResult transcriptResult = new TranscriptResult();
                if (response.v("completed")) {
                    String completed = response.r("completed").g();
                    transcriptResult.setCompleted(completed);
                }

                if (response.v("error")) {
                    String error = response.r("error").g();
                    transcriptResult.setError(error);

                }
                if (response.v("detail")) {
                    String detail = response.r("detail").g();
                    transcriptResult.setDetail(detail);

                }

                if (response.v("transcriptUpdatedCount")) {
                    int resultCount = response.r("transcriptUpdatedCount").a();
                    transcriptResult.setTranscriptUpdatedCount(resultCount);

                }

                emitter.b(transcriptResult);

            }
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    @Override
    protected String getBaseUrl() {
        return ApiConfig.urls.getS5();
    }

    public c_2<TranscriptResult> requestTranscript(String rssId, String transcriptUrl) {
        return c_2.c(emitter -> postTranscript(rssId, transcriptUrl, emitter));
    }
}
