/*
 * Extends AppComponent with injection methods for the account manager frame and the
 * sign-in/sign-up widget.
 */
package app.di;

import com.obmelio.englishlistening.view.frame.AccountManagerFrame;
import com.obmelio.englishlistening.view.widget.SignInSignUpView;

public interface FrameComponent extends AppComponent {
    /** Inject AccountManagerFrame */
    void injectFrame(AccountManagerFrame frame);
    /** Inject SignInSignUpView */
    void injectWidget(SignInSignUpView widget);
}
