/*
 * Builds the account settings panel: three theme checkboxes, the signed-in account row, a sign-in
 * button and a hidden developer-mode switch on the blur theme label. It is the AccountView for an
 * injected AccountPresenter. User actions are handed to the presenter, and the AccountView methods
 * here (updateUser, showLoginDialog, createAnonAccount, dismissLoginDialog, showMessage) are how
 * the screen changes in response. The account row is one AccountItemFrame that is reused, while
 * the sign-in button is rebuilt each time it is put back. The frame must be created with a
 * MainActivity context, because injection, dialogs, theme recreation and Google sign-out all go
 * through the cast in getMainActivity.
 */
package com.obmelio.englishlistening.view.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.activity.MediaDurationGetter;
import com.obmelio.englishlistening.view.widget.SignInSignUpView;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import app.res2.AppPreferences;
import app.res2.NetworkUtils;
import debug.DeveloperMode;
import util.Logger;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.iconics.IconicsDrawable;
import app.model.Banner;
import picker.PhotoPicker;
import app.presenter.AccountPresenter;
import app.lesson.ui.EmptyFrameLayout;
import app.lesson.ui.ObjectDescriptionState;
import ui.SignOutListener;
import app.util.IconTheme;
import app.util.LanguageDirection;
import app.util.ToastUtils;
import app.view.AccountView;
import app.view.LoginState;

import java.util.UUID;

public class AccountManagerFrame extends EmptyFrameLayout implements AccountView {
    CheckBox blurThemeCheckBox;
    CheckBox dayThemeCheckBox;
    CheckBox nightThemeCheckBox;

    View blurThemeLabel;

    /**
     * Nothing in this class assigns this field; it is set from outside by injection, so it stays
     * null until the inject call in init.
     */
    AccountPresenter accountPresenter;

    LinearLayout accountContainer;
    LinearLayout buttonContainer;

    private SimpleTextAndIconButton signInButton;

    private Drawable signInIcon;
    private Drawable signOutIcon;

    private AppPreferences settings;

    /**
     * Created for the first non-null user and then reused; updateUser only adds it to or removes
     * it from accountContainer.
     */
    private AccountItemFrame accountItemView;
    /**
     * Form of the most recently shown login dialog, which getLoginView returns.
     */
    private LoginState loginView;
    private MaterialDialog loginDialog;
    private Drawable avatarDrawable;

    public AccountManagerFrame(Context context) {
        super(context);
        init();
    }

    /**
     * Maps the clicked checkbox to its style and calls selectTheme so that only that box is
     * checked; a click toggles a CheckBox, so tapping the box already checked would otherwise
     * leave none checked. The style is saved and the activity recreated only when it differs from
     * the stored one. With Night stored, tapping Day saves AppTheme_Day and recreates; tapping
     * Night changes nothing.
     */
    private OnClickListener themeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int theme = 0;
            switch (view.getId()) {
                case R.id.checkbox_enable_blur_theme_account_manager:
                    theme = R.style.AppTheme_Blur;
                    break;
                case R.id.checkbox_enable_day_theme_account_manager:
                    theme = R.style.AppTheme_Day;
                    break;
                case R.id.checkbox_enable_night_theme_account_manager:
                    theme = R.style.AppTheme_Night;
                    break;
            }

            selectTheme(view.getId());
            if (theme != settings.getTheme()) {
                settings.setTheme(theme);
                getMainActivity().recreateActivity();
            }
        }
    };

    /**
     * The click goes through signOutOrShowLogin, so the presenter chooses between signing out and
     * showing the login dialog. signInIcon has to be built before this is called.
     */
    private SimpleTextAndIconButton createSignInButton() {
        SimpleTextAndIconButton button = new SimpleTextAndIconButton(getContext());
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                accountPresenter.signOutOrShowLogin();
            }
        });
        button.setText(getResources().getString(R.string.account_manager_signin_signup));
        button.setIcon(signInIcon);
        return button;
    }

    /**
     * Wires the account row: sign-out goes to the presenter and to Google, a tap on the name opens
     * an edit dialog, and a tap on the avatar opens the image picker.
     */
    private AccountItemFrame createAccountItem(Banner model) {
        final AccountItemFrame itemView = new AccountItemFrame(getContext());
        itemView.setSignOutTextResource(R.string.sign_out);
        itemView.setListener(new SignOutListener() {
            @Override
            public void onSignOut() {
                // Sign-out runs only while online. signOutOrShowLogin is started before the
                // Google sign-out.
                if (NetworkUtils.isConnected(getContext())) {
                    accountPresenter.signOutOrShowLogin();
                    getMainActivity().signOutFromGoogle();
                } else {
                    showMessage(R.string.error_no_connection);
                }
            }
        });

        itemView.getAccountInfomationFrame().setListener(new AccountInfomationFrame.AccountInfomationListener() {
            @Override
            public void onNameClick(String name) {
                // The placeholder is only shown as a hint when there is no name yet.
                String hint = name == null ? "[No name]" : null;

                MaterialDialog.Builder editNameBuilder = new MaterialDialog.Builder(getContext());
                editNameBuilder.theme(LanguageDirection.theme);
                editNameBuilder.title(R.string.edit_user_name);
                // The first argument is the hint and the second fills the field with the current
                // name; the submitted text goes straight to updateName.
                editNameBuilder.input(hint, name, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog focusableDialog, CharSequence charSequence) {
                        accountPresenter.updateName(charSequence.toString());
                    }
                });
                editNameBuilder.negativeText(R.string.cancel);
                editNameBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                editNameBuilder.show();
            }

            @Override
            public void onAvatarClick() {
                // Opens a gallery-only picker with cropping and a 1080 by 1080 result limit; the
                // chosen image returns through onActivityResult under PhotoPicker.REQUEST_CODE.
                PhotoPicker.with(getMainActivity())
                        .crop()
                        .galleryOnly()
                        .compress(1024)
                        .maxResultSize(1080, 1080)
                        .start();
            }
        });

        // The launcher icon fills the row's icon slot; later calls to setUserModel leave the icon
        // bound here unchanged.
        ObjectDescriptionState itemViewState = new ObjectDescriptionState();
        itemViewState.setInfo(model);
        itemViewState.setIcon(avatarDrawable);

        itemView.bind(itemViewState);
        return itemView;
    }

    private void init() {
        View accountManager = LayoutInflater.from(getContext()).inflate(R.layout.account_manager, null);
        addView(accountManager);

        // Injection has to come before setView, since accountPresenter would otherwise still be
        // null.
        getMainActivity().getAudioComponent().inject(this);
        accountPresenter.setView(this);

        blurThemeCheckBox = (CheckBox) accountManager.findViewById(R.id.checkbox_enable_blur_theme_account_manager);
        dayThemeCheckBox = (CheckBox) accountManager.findViewById(R.id.checkbox_enable_day_theme_account_manager);
        nightThemeCheckBox = (CheckBox) accountManager.findViewById(R.id.checkbox_enable_night_theme_account_manager);
        blurThemeLabel = accountManager.findViewById(R.id.txt_enable_blur_theme_account_manager);
        accountContainer = (LinearLayout) accountManager.findViewById(R.id.view_account_container_account_manager);
        buttonContainer = (LinearLayout) accountManager.findViewById(R.id.view_button_container_account_manager);

        settings = AppPreferences.getInstance();

        // Any stored theme other than Blur or Day, including an unset value, checks the Night box.
        int themeId = settings.getTheme();
        if (themeId == R.style.AppTheme_Blur) {
            selectTheme(R.id.checkbox_enable_blur_theme_account_manager);
        } else if (themeId == R.style.AppTheme_Day) {
            selectTheme(R.id.checkbox_enable_day_theme_account_manager);
        } else {
            selectTheme(R.id.checkbox_enable_night_theme_account_manager);
        }

        blurThemeCheckBox.setOnClickListener(themeClickListener);
        dayThemeCheckBox.setOnClickListener(themeClickListener);
        nightThemeCheckBox.setOnClickListener(themeClickListener);


        avatarDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher);

        IconTheme iconTheme = IconTheme.getInstance();
        // Both icons are built before createSignInButton, which puts signInIcon on the button.
        signInIcon = new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_input).color(iconTheme.getIconColor()).sizeRes(R.dimen.drawer_item_height_big);
        signOutIcon = new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_exit_to_app).color(iconTheme.getIconColor()).sizeRes(R.dimen.drawer_item_height_big);


        signInButton = createSignInButton();

        // Runs after the containers, icons and signInButton exist, so an updateUser call from the
        // presenter finds them in place.
        accountPresenter.loadCurrentUser();

        blurThemeLabel.setClickable(true);

        // Long press turns developer mode off; five taps turn it on.
        blurThemeLabel.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DeveloperMode.enabled = false;
                anonTapCount = 0;
                AppPreferences.getInstance().setDeveloperMode(false);
                ToastUtils.showShortToast(getContext(), "" + DeveloperMode.enabled);
                // Returning false leaves the press unconsumed, so its release is still delivered
                // as a click and counts as the first tap of a new count.
                return false;
            }
        });

        blurThemeLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the mode is on, every tap opens MediaDurationGetter instead of counting.
                // The count is compared with ==, so only the fifth tap turns the mode on; only the
                // long press resets it.
                if (DeveloperMode.enabled) {
                    Intent intent = new Intent(getMainActivity(), MediaDurationGetter.class);
                    getMainActivity().startActivity(intent);
                } else {
                    anonTapCount++;
                    if (anonTapCount == 5) {
                        DeveloperMode.enabled = true;
                        AppPreferences.getInstance().setDeveloperMode(true);
                        ToastUtils.showToastNoCancel(getContext(), "" + DeveloperMode.enabled);
                    }
                }
            }
        });
    }

    /**
     * Checks the box whose id matches and unchecks the others; an id that matches none unchecks
     * all three.
     */
    private void selectTheme(int id) {
        CheckBox[] checkBoxes = {blurThemeCheckBox, dayThemeCheckBox, nightThemeCheckBox};
        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].getId() == id) {
                checkBoxes[i].setChecked(true);
            } else {
                checkBoxes[i].setChecked(false);
            }
        }

    }

    /**
     * Each call builds a new SignInSignUpView and a new dialog, replacing loginView and
     * loginDialog, so the presenter reads the form of the latest dialog.
     */
    @Override
    public void showLoginDialog() {
        loginView = new SignInSignUpView(getContext());
        loginView.setListener(new LoginState.Listener() {
            @Override
            public void onGoogleSignIn() {
                accountPresenter.startGoogleSignIn();
            }

            @Override
            public void onSignIn() {
                accountPresenter.submitLoginForm();
            }
        });

        MaterialDialog.Builder loginDialogBuilder = new MaterialDialog.Builder(getMainActivity());
        loginDialogBuilder.customView((View) loginView, false);

        loginDialogBuilder.theme(LanguageDirection.theme);

        loginDialogBuilder.negativeText(android.R.string.cancel);

        loginDialog = loginDialogBuilder.build();

        loginDialog.getCustomView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.sign_screen_margin_e), 0, 0);
        loginDialog.show();
    }

    /**
     * Counts taps on the blur theme label while developer mode is off.
     */
    int anonTapCount;

    /**
     * Signs in with the stored credentials when both exist. Otherwise only the missing ones are
     * generated and saved before signUp, so a later call finds them and signs in. For example, a
     * stored email with no password keeps that email and signs up with a new random UUID password.
     */
    @Override
    public void createAnonAccount() {
        String email = settings.getEmail();
        String pass = settings.getPassword();

        Logger.log("checkcreateAnonAccount", email);

        if (email != null && pass != null) accountPresenter.signIn(email, pass);
        else {
            if (email == null) {
                // The local part joins the absolute hash of a random UUID string with the
                // characters of the current time in milliseconds from index 8 on.
                String rand = Math.abs(UUID.randomUUID().toString().hashCode())
                        + String.valueOf(System.currentTimeMillis()).substring(8);
                email = "anon" + rand + "@users.example";
                settings.setEmail(email);
            }
            if (pass == null) {
                pass = UUID.randomUUID().toString();
                settings.setPassword(pass);
            }

            accountPresenter.signUp(email, pass);
        }
    }

    /**
     * A null model removes the account row. A model adds the row, or refreshes it, at the top of
     * accountContainer and takes out the sign-in button. The button then returns at the end of
     * buttonContainer for null or pinned models, so a pinned account shows its row, without
     * sign-out, next to the sign-in button.
     */
    @Override
    public void updateUser(Banner model) {
        if (model == null) {
            if (accountContainer.indexOfChild(accountItemView) >= 0) {
                accountContainer.removeView(accountItemView);
            }
        } else {
            if (buttonContainer.indexOfChild(signInButton) >= 0) {
                buttonContainer.removeView(signInButton);
            }

            if (accountItemView == null) {
                accountItemView = createAccountItem(model);
            } else accountItemView.setUserModel(model);

            if (accountContainer.indexOfChild(accountItemView) < 0) {
                accountContainer.addView(accountItemView, 0);
            }
        }

        if (model == null || model.isPinned()) {
            if (buttonContainer.indexOfChild(signInButton) < 0) {
                // Each time the button is put back, a new one is made rather than reusing the
                // removed one.
                signInButton = createSignInButton();
                buttonContainer.addView(signInButton, buttonContainer.getChildCount());
            }
        }
    }

    /**
     * Only the picker's request code is handled. RESULT_OK uploads the path of the returned URI,
     * 64 shows an error toast, and any other result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getData().getPath();
                Logger.log("checkresultimage", path);
                uploadImage(path);
            } else if (resultCode == 64) {
                Logger.log("somethingerrorimagepicker");
                showMessage(R.string.some_error_occurred);

            }
        }
    }

    @Override
    public AccountItemFrame getItemAccountNative() {
        return accountItemView;
    }

    @Override
    public LoginState getLoginView() {
        return loginView;
    }

    /**
     * The cast throws when the frame's context is not a MainActivity.
     */
    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getContext();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Does nothing while the activity is finishing, or when no login dialog has been shown yet.
     */
    @Override
    public void dismissLoginDialog() {
        if (getMainActivity() != null && !getMainActivity().isFinishing()) {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        }
    }

    @Override
    public void showMessage(int message) {
        ToastUtils.showShortToastRes(getContext(), message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(getContext(), message);
    }

    public void setLoadingState(boolean loadingState) {
        accountPresenter.updateFlag(loadingState);
    }

    public void uploadImage(String uri) {
        accountPresenter.uploadAvatar(uri);
    }

    public void onUsernameUpdated(String newUsername) {
        accountPresenter.updateName(newUsername);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    /**
     * Called with the Google account's id token once Google sign-in succeeds.
     */
    public void setAccount(String idToken) {
        accountPresenter.signInWithGoogle(idToken);
    }

    public void setAdFree(boolean adFree) {
        accountPresenter.updateFlag(adFree);
    }

    /**
     * Entry point for results passed on by the hosting activity; the handling is the same as in
     * onActivityResult.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * showSignIn, requestSignIn and showLogin all open the same login dialog.
     */
    public void showSignIn() {
        showLoginDialog();
    }

    public void requestSignIn() {
        showLoginDialog();
    }

    public void showLogin() {
        showLoginDialog();
    }
}
