package app.presenter;

import app.model.TranscriptResult;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.TwoKeyLookupUseCase;
import app.view.LoginView;

public class LoginPresenter {

    private TwoKeyLookupUseCase loginUseCase;
    private LoginView view;

    public LoginPresenter(TwoKeyLookupUseCase loginUseCase) {
        this.loginUseCase = loginUseCase;
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    public void login(String username, String password) {
        loginUseCase.execute(new TokenSubscriber(),
                TwoKeyLookupUseCase.TwoKeyLookupParams.of(username, password));
    }

    private final class TokenSubscriber extends CallbackSubscriber<TranscriptResult> {

        @Override
        public void onResult(TranscriptResult response) {

            // verified is true exactly when the response has no name. The token prefers value and
            // falls back to name, so it can be null when both are missing.
            boolean verified = response.getName() == null;
            String token = response.getValue();
            if (token == null) {
                token = response.getName();
            }
            view.showResult(verified, token, response.getDescription());
        }

        @Override
        public void onError(Throwable e) {
            view.showMessage(ErrorHandler.getInstance().getErrorMessage(e));
        }
    }
}
