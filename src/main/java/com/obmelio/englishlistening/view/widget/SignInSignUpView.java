/*
 * Shows a combined sign-in and registration form and switches between the LOGIN and REGISTATION
 * values of LoginMode. Tapping the create-account or sign-in text changes both the state and the
 * visible fields. The OK and Google buttons first require the agreement checkbox when it is
 * visible, then call the LoginState.Listener, which can read the email, password, confirm password
 * and state through the getters. The context must be a MainActivity, since initialization casts it
 * to get the component that injects into this view, and setListener must be called before the user
 * taps OK or Google because the listener is used without a null check.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import app.util.IconTheme;
import app.util.ToastUtils;

import com.mikepenz.iconics.IconicsDrawable;

import app.view.LoginState;

public class SignInSignUpView extends FrameLayout implements LoginState {
    View progressView;
    CustomColorButton signInButton;
    EditText emailEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    CustomColorButton facebookButton;
    CustomColorButton googleButton;
    TextView createAccountText;
    TextView signInText;
    View signInButtonsGroup;
    View confirmGroup;
    View agreeConditionContainer;
    CheckBox agreeConditionCheckBox;
    TextView agreeConditionText;
    /**
     * Starts as LOGIN, which matches initViews hiding the confirm group and the agreement
     * container.
     */
    private LoginMode state = LoginMode.LOGIN;
    private LoginState.Listener listener;
    public SignInSignUpView(Context context) {
        super(context);
        initViews();
    }
    private void initViews() {
        // Inflated without a root and then added, so the layout's own root size attributes are
        // dropped and it takes FrameLayout's default match-parent params.
        View view = View.inflate(getContext(), R.layout.signin_signup, null);
        addView(view);
        signInButton = view.findViewById(R.id.btn_ok_signin_signup);
        emailEdit = view.findViewById(R.id.edt_email_signin_siginup);
        passwordEdit = view.findViewById(R.id.edt_password_signin_signup);
        facebookButton = view.findViewById(R.id.btn_facebook_signin_signup);
        googleButton = view.findViewById(R.id.btn_google_signin_signup);
        createAccountText = view.findViewById(R.id.txt_create_account_signin_signup);
        signInText = view.findViewById(R.id.txt_signin_signin_signup);
        signInButtonsGroup = view.findViewById(R.id.view_group_signin_buttons);
        confirmGroup = view.findViewById(R.id.view_group_confirm_signin_signup);
        confirmPasswordEdit = view.findViewById(R.id.edt_confirm_password_signin_signup);
        progressView = view.findViewById(R.id.view_progress_signin_signup);
        agreeConditionContainer = view.findViewById(R.id.checkbox_agree_condition_container);
        agreeConditionCheckBox = view.findViewById(R.id.checkbox_agree_condition);
        agreeConditionText = view.findViewById(R.id.txt_agree_condition);
        // LinkMovementMethod makes link spans in the agreement text respond to taps.
        agreeConditionText.setMovementMethod(LinkMovementMethod.getInstance());
        //Event
        createAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToRegistration();
            }
        });
        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchToLogin();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFacebookClicked();
            }
        });
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoogleClicked();
            }
        });
        signInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignInClicked();
            }
        });
        confirmGroup.setVisibility(GONE); // default is sign in
        agreeConditionContainer.setVisibility(GONE);
        // getMainActivity casts the context, so creating this view with any other context throws
        // ClassCastException here.
        getMainActivity().getComponent().inject(this);
        googleButton.setBorderBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        facebookButton.setBorderBackgroundColor(ContextCompat.getColor(getContext(), R.color.md_blue_800));
        facebookButton.setVisibility(GONE);
        googleButton.setText("Continue with Google");
        googleButton.setTextColor(R.color.md_grey_500);
        facebookButton.setText("Continue with Facebook");
        IconTheme iconTheme = IconTheme.getInstance();
        signInButton.setBorderBackgroundColor(iconTheme.getColor(3));
        int iconSize = getResources().getDimensionPixelSize(R.dimen.icon_normal);
        IconicsDrawable facebookIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_facebook_box).colorRes(android.R.color.white).sizePx(iconSize);
        signInButton.setText(R.string.ok);
        googleButton.setIcon(R.drawable.ic_btn_google);
        facebookButton.setIcon(facebookIcon);
        // The icon padding is a tenth of the normal icon size using integer division, so a 48 px
        // icon gives 4 px.
        facebookButton.setPaddingIcon(iconSize / 10);
    }
    /**
     * The agreement container's visibility stands in for the mode. In login state it is GONE, so
     * the check always passes. In registration an unchecked box shows a toast and blocks the
     * action.
     */
    private boolean checkAgreeCondition() {
        if (agreeConditionContainer.getVisibility() == VISIBLE) {
            if (!agreeConditionCheckBox.isChecked()) {
                showToast(R.string.need_agree_condition);
                return false;
            }
        }
        return true;
    }
    private void setBackgroundEdittext(EditText... editTexts) {
        for (View editText : editTexts) {
            Drawable background = DrawableCompat.wrap(editText.getBackground());
            DrawableCompat.setTint(background, ContextCompat.getColor(getContext(), android.R.color.white));
            editText.setBackground(background);
        }
    }
    @Override
    public void showProgress() {
        progressView.setVisibility(VISIBLE);
    }
    @Override
    public void showLoginState() {
        // Both modes keep the sign-in buttons group visible. Only the confirm group, the agreement
        // container and the bold text marking the current mode differ.
        signInButtonsGroup.setVisibility(View.VISIBLE);
        confirmGroup.setVisibility(GONE);
        agreeConditionContainer.setVisibility(GONE);
        createAccountText.setTypeface(null, Typeface.NORMAL);
        signInText.setTypeface(null, Typeface.BOLD);
    }
    void onSignInClicked() {
        // Returns before reaching the listener when the agreement is required and unchecked; past
        // this point a null listener throws.
        if (!checkAgreeCondition()) return;
        listener.onSignIn();
    }
    public void showRegistrationState() {
        signInButtonsGroup.setVisibility(VISIBLE);
        confirmGroup.setVisibility(VISIBLE);
        agreeConditionContainer.setVisibility(VISIBLE);
        createAccountText.setTypeface(null, Typeface.BOLD);
        signInText.setTypeface(null, Typeface.NORMAL);
    }
    void onFacebookClicked() {
    }
    void onGoogleClicked() {
        // Uses the same agreement gate as OK, then hands off to the listener's Google sign-in.
        if (!checkAgreeCondition()) return;
        listener.onGoogleSignIn();
    }
    @Override
    public String getConfirmPassword() {
        // Returns the field text even in login mode while the confirm group is hidden, so the
        // value only means something together with getState.
        return confirmPasswordEdit.getText().toString();
    }
    @Override
    public String getEmail() {
        return emailEdit.getText().toString();
    }
    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }
    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }
    @Override
    public LoginMode getState() {
        return state;
    }
    @Override
    public void showToast(int stringRes) {
        ToastUtils.showShortToastRes(getContext(), stringRes);
    }
    void switchToRegistration() {
        // The show methods change only views; these two switch methods also update state, so
        // calling a show method on its own leaves getState reporting the old mode.
        state = LoginMode.REGISTATION;
        showRegistrationState();
    }
    void switchToLogin() {
        state = LoginMode.LOGIN;
        showLoginState();
    }
    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    @Override
    public void hideProgress() {
        progressView.setVisibility(GONE);
    }
}
