/*
 * Assigns six of AccountManagerFrame's view fields from the inflated source view, one layout id
 * each, with the field name quoted in every call, and unbind sets the same six back to null. No
 * click listeners are attached here. A second unbind throws IllegalStateException, because the
 * first one sets target to null.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.obmelio.englishlistening.R;

public class AccountManagerFrame_ViewBinding implements Unbinder {
  private AccountManagerFrame target;

  public AccountManagerFrame_ViewBinding(AccountManagerFrame target, View source) {
    this.target = target;

    target.checkBoxEnableBlurTheme = c_2.c(source, R.id.checkbox_enable_blur_theme_account_manager, "field 'checkBoxEnableBlurTheme'", CheckBox.class);
    target.checkBoxEnableDayTheme = c_2.c(source, R.id.checkbox_enable_day_theme_account_manager, "field 'checkBoxEnableDayTheme'", CheckBox.class);
    target.checkBoxEnableNightTheme = c_2.c(source, R.id.checkbox_enable_night_theme_account_manager, "field 'checkBoxEnableNightTheme'", CheckBox.class);
    // Unlike the other five, this lookup passes no class argument.
    target.txtEnableBlurTheme = c_2.b(source, R.id.txt_enable_blur_theme_account_manager, "field 'txtEnableBlurTheme'");
    target.itemAccountContainer = c_2.c(source, R.id.view_account_container_account_manager, "field 'itemAccountContainer'", LinearLayout.class);
    target.itemButtonContainer = c_2.c(source, R.id.view_button_container_account_manager, "field 'itemButtonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountManagerFrame target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.checkBoxEnableBlurTheme = null;
    target.checkBoxEnableDayTheme = null;
    target.checkBoxEnableNightTheme = null;
    target.txtEnableBlurTheme = null;
    target.itemAccountContainer = null;
    target.itemButtonContainer = null;
  }
}
