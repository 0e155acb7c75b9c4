/*
 * Connects a SignInDialog to its inflated layout. Each required child is looked up by id and cast
 * to its field's declared type. Debounced click listeners are installed that call the dialog's ok,
 * signinFacebook, signinGoogle, switchToCreateAccount and switchToSignin handlers. The clickable
 * views are also kept in their own fields so that unbind can detach the listeners after nulling
 * the target's fields. Construction must come before unbind, and unbind may run only once.
 */
package com.obmelio.englishlistening.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  /**
   * These views are held apart from the target's fields because unbind nulls those first and still
   * needs these views to remove their listeners.
   */
  private View okButtonView;

  private View facebookButtonView;

  private View googleButtonView;

  private View createAccountView;

  private View signinTextView;

  public SignInDialog_ViewBinding(SignInDialog target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so that one view serves as both the field value and the click
    // source. A missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_ok_signin_signup, "field 'btnOk' and method 'ok'");
    target.btnOk = Utils.castView(view, R.id.btn_ok_signin_signup, "field 'btnOk'", CustomColorButton.class);
    okButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread re-enables it
    // after the current one, so a rapid double tap reaches ok only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email_signin_siginup, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_signin_signup, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_facebook_signin_signup, "field 'btnFacebook' and method 'signinFacebook'");
    target.btnFacebook = Utils.castView(view, R.id.btn_facebook_signin_signup, "field 'btnFacebook'", CustomColorButton.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signinFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google_signin_signup, "field 'btnGoogle' and method 'signinGoogle'");
    target.btnGoogle = Utils.castView(view, R.id.btn_google_signin_signup, "field 'btnGoogle'", CustomColorButton.class);
    googleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signinGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_create_account_signin_signup, "field 'txtCreateAccount' and method 'switchToCreateAccount'");
    target.txtCreateAccount = Utils.castView(view, R.id.txt_create_account_signin_signup, "field 'txtCreateAccount'", TextView.class);
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToCreateAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_signin_signin_signup, "field 'txtSignin' and method 'switchToSignin'");
    target.txtSignin = Utils.castView(view, R.id.txt_signin_signin_signup, "field 'txtSignin'", TextView.class);
    signinTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToSignin();
      }
    });
    // The group views are bound as plain View, so the layout may use any view type for them.
    target.groupSigninButton = Utils.findRequiredView(source, R.id.view_group_signin_buttons, "field 'groupSigninButton'");
    target.groupConfirmPassword = Utils.findRequiredView(source, R.id.view_group_confirm_signin_signup, "field 'groupConfirmPassword'");
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password_signin_signup, "field 'edtConfirmPassword'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.view_progress_signin_signup, "field 'progressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the target's fields makes any second call throw instead of
    // clearing twice.
    this.target = null;

    target.btnOk = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.btnFacebook = null;
    target.btnGoogle = null;
    target.txtCreateAccount = null;
    target.txtSignin = null;
    target.groupSigninButton = null;
    target.groupConfirmPassword = null;
    target.edtConfirmPassword = null;
    target.progressView = null;

    // Removing the listeners stops these views from keeping callbacks that reference the dialog
    // after unbinding.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    signinTextView.setOnClickListener(null);
    signinTextView = null;
  }
}
