package app.view;

import android.content.Context;

import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.AccountItemFrame;

import app.model.Banner;

/**
 * The account manager (AccountManagerFrame), as AccountPresenter drives it.
 */
public interface AccountView {
    /** Shows the signed-in account, or none for null. */
    void updateUser(Banner account);

    /** After a sign-out: signs in again with an anonymous account. */
    void createAnonAccount();

    void showLoginDialog();

    /** Signed in: the login form goes away. */
    void dismissLoginDialog();

    AccountItemFrame getItemAccountNative();

    /** The login form, or null when none is shown. */
    LoginState getLoginView();

    void showMessage(int messageRes);

    void showMessage(String message);

    Context getHostContext();

    MainActivity getMainActivity();
}
