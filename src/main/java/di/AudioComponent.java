package di;

import com.obmelio.englishlistening.view.frame.AccountManagerFrame;
import com.obmelio.englishlistening.view.widget.SignInSignUpView;

/**
 * Injects the account manager and its sign-in form.
 */
public interface AudioComponent {
    void inject(AccountManagerFrame accountManagerFrame);

    void inject(SignInSignUpView signInSignUpView);
}
