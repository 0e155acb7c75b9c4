package app.presenter;

import app.model.TranscriptResult;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.TwoKeyLookupUseCase;
import app.view.ImportResultView;

public class LoginPresenter {

    private TwoKeyLookupUseCase transcriptUseCase;
    private ImportResultView view;

    public LoginPresenter(TwoKeyLookupUseCase transcriptUseCase) {
        this.transcriptUseCase = transcriptUseCase;
    }

    public void setView(ImportResultView view) {
        this.view = view;
    }

    public void requestTranscript(String rssKey, String url) {
        transcriptUseCase.execute(new TokenSubscriber(),
                TwoKeyLookupUseCase.TwoKeyLookupParams.of(rssKey, url));
    }

    private final class TokenSubscriber extends CallbackSubscriber<TranscriptResult> {

        @Override
        public void onResult(TranscriptResult response) {

            // verified is true exactly when the response has no error. The status prefers the
            // completion text and falls back to the error, so it can be null when both are missing.
            boolean verified = response.getError() == null;
            String token = response.getCompleted();
            if (token == null) {
                token = response.getError();
            }
            view.showImportResult(verified, token, response.getDetail());
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }
}
