package app.view;

import com.obmelio.englishlistening.view.activity.MainActivity;

/**
 * The sign-in and sign-up form (SignInSignUpView), as AccountPresenter drives it.
 */
public interface LoginState {
    String getEmail();

    String getPassword();

    String getConfirmPassword();

    LoginMode getState();

    void showProgress();

    void hideProgress();

    void showToast(int messageRes);

    /** Switches the form to signing in. */
    void showLoginState();

    void setListener(Listener listener);

    MainActivity getMainActivity();

    enum LoginMode {
        LOGIN,
        REGISTATION
    }

    interface Listener {
        void onSignIn();

        void onGoogleSignIn();
    }
}
