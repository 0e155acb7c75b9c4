/*
 * Shows a sign-in and registration form as a FrameLayout. It inflates its own layout, binds the
 * child views with ButterKnife and attaches itself to the login presenter held by the hosting
 * MainActivity. The presenter drives it through the LoginView methods for progress, mode display
 * and messages, and reads the entered email and passwords back from it. Taps on the mode labels
 * change the stored SignInMode and the visible field groups together. Taps on OK and btnGoogle go
 * to the listener given to setListener, so that listener has to be set before the user can click.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.util.ui.AppPreferences;
import com.obmelio.englishlistening.util.ui.MessageUtils;
import com.obmelio.englishlistening.contract.LoginView;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

public class SignInDialog extends FrameLayout implements LoginView {
    private LoginViewListener listener;
    private SignInMode mode = SignInMode.LOGIN;

    @BindView(R.id.btn_facebook_signin_signup)
    CustomColorButton btnFacebook;

    @BindView(R.id.btn_google_signin_signup)
    CustomColorButton btnGoogle;

    @BindView(R.id.btn_ok_signin_signup)
    CustomColorButton btnOk;

    @BindView(R.id.edt_confirm_password_signin_signup)
    EditText edtConfirmPassword;

    @BindView(R.id.edt_email_signin_siginup)
    EditText edtEmail;

    @BindView(R.id.edt_password_signin_signup)
    EditText edtPassword;

    @BindView(R.id.view_group_confirm_signin_signup)
    View groupConfirmPassword;

    @BindView(R.id.view_group_signin_buttons)
    View groupSigninButton;

    @BindView(R.id.view_progress_signin_signup)
    View progressView;

    @BindView(R.id.txt_create_account_signin_signup)
    TextView txtCreateAccount;

    @BindView(R.id.txt_signin_signin_signup)
    TextView txtSignin;

    /**
     * Builds the whole view tree at once, so the context passed in must already be a MainActivity.
     */
    public SignInDialog(Context context) {
        super(context);
        setupViews();
    }


    private void setupViews() {
        View rootView = FrameLayout.inflate(getContext(), R.layout.signin_signup, null);

        addView(rootView);

        // Binding has to follow inflation and precede every use of a @BindView field below,
        // because those fields are null until bind runs.
        ButterKnife.bind(this, rootView);

        // Hidden at start to match the initial LOGIN value of mode.
        groupConfirmPassword.setVisibility(GONE);

        getMainActivity().getLoginPresenter().attachView(this);

        btnGoogle.setBorderBackgroundColor(b.g.e.a_2.d(getContext(), R.color.white));
        btnFacebook.setBorderBackgroundColor(b.g.e.a_2.d(getContext(), R.color.md_blue_800));

        btnFacebook.setVisibility(GONE);

        btnGoogle.setText("Continue with Google");
        btnGoogle.setTextColor(R.color.md_grey_500);

        btnFacebook.setText("Continue with Facebook");

        AppPreferences prefs = AppPreferences.getInstance();
        // The OK button colour is read from the stored theme once, at construction, so this
        // instance does not follow later theme changes.
        btnOk.setBorderBackgroundColor(prefs.getThemeColor(3));
        int size = getResources().getDimensionPixelSize(R.dimen.icon_normal);
        d.f.a.a_2 icon = new d.f.a.a_2(getContext(), CommunityMaterial.b_2.cmd_facebook_box).h(android.R.color.white).y(size);
        btnOk.setText(R.string.ok);
        btnGoogle.setIcon(R.drawable.ic_btn_google);
        btnFacebook.setIcon(icon);
        // The icon padding is a tenth of the normal icon size under integer division, so 48 px
        // gives 4 px.
        btnFacebook.setPaddingIcon(size / 10);
    }

    private void setBackgroundEdittext(EditText... editTexts) {
        for (EditText editText : editTexts) {
            Drawable drawable = DrawableCompat.wrap(editText.getBackground());
            DrawableCompat.setTint(drawable, b.g.e.a_2.d(getContext(), android.R.color.white));
            editText.setBackground(drawable);
        }
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(GONE);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(VISIBLE);
    }

    /**
     * Only the views change here, and mode is set by the click handlers. A direct call from the
     * presenter therefore leaves getState unchanged.
     */
    @Override
    public void showSigninMode() {
        groupSigninButton.setVisibility(VISIBLE);
        groupConfirmPassword.setVisibility(GONE);
        txtCreateAccount.setTypeface(null, Typeface.NORMAL);
        txtSignin.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void showMessage(int resId) {
        MessageUtils.show(getContext(), resId);
    }

    public void showRegistrationMode() {
        groupSigninButton.setVisibility(GONE);
        groupConfirmPassword.setVisibility(VISIBLE);
        txtCreateAccount.setTypeface(null, Typeface.BOLD);
        txtSignin.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Reads the field whether or not its group is visible, so in LOGIN mode it still holds any
     * text typed before switching.
     */
    @Override
    public String getConfirmPassword() {
        return edtConfirmPassword.getText().toString();
    }

    @Override
    public String getEmail() {
        return edtEmail.getText().toString();
    }

    /**
     * The cast throws ClassCastException if the dialog was built with any context other than
     * MainActivity.
     */
    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }

    @Override
    public String getPassword() {
        return edtPassword.getText().toString();
    }

    /**
     * Returns the mode of the last label tapped, and LOGIN until one is tapped.
     */
    @Override
    public SignInMode getState() {
        return mode;
    }

    @OnClick({R.id.btn_facebook_signin_signup})
    void signinFacebook() {

    }

    @OnClick(R.id.btn_google_signin_signup)
    void signinGoogle() {
        listener.onSigninGoogle();
    }

    @OnClick(R.id.txt_create_account_signin_signup)
    void switchToCreateAccount() {
        mode = SignInMode.REGISTATION;
        showRegistrationMode();
    }

    @OnClick(R.id.txt_signin_signin_signup)
    void switchToSignin() {
        mode = SignInMode.LOGIN;
        showSigninMode();
    }

    /**
     * The listener receives no arguments, so whatever handles OK must read the fields and getState
     * back from this view.
     */
    @OnClick(R.id.btn_ok_signin_signup)
    void ok() {
        listener.onOk();
    }


    @Override
    public void setListener(LoginViewListener listener) {
        this.listener = listener;
    }
}
