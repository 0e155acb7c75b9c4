package app.presenter;

import app.feed.CallbackSubscriber;
import app.feed.TextLoader;
import app.feed.TextLoaderAlt;
import app.view.ObjectSelectedView;

/**
 * Register and login share NameSubscriber, and its result handler ignores the returned string.
 * Neither call changes the view on success.
 */
public class UserPresenter {


    private ObjectSelectedView view;
    private TextLoaderAlt loginUseCase;
    private TextLoader registerUseCase;


    public UserPresenter(TextLoaderAlt loginUseCase, TextLoader registerUseCase) {
        this.loginUseCase = loginUseCase;
        this.registerUseCase = registerUseCase;
    }

    public void clear() {

    }

    public void register(String input, boolean mode) {
        registerUseCase.execute(new NameSubscriber(), TextLoader.TextKey.of(input, mode));
    }

    public void login(String input, boolean mode) {
        loginUseCase.execute(new NameSubscriber(), TextLoaderAlt.TextAltKey.of(input, mode));
    }


    public void setView(ObjectSelectedView view) {
        this.view = view;
    }

    private final class NameSubscriber extends CallbackSubscriber<String> {
        @Override
        public void onResult(String response) {

        }

    }
}
