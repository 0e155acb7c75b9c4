/*
 * Binds the icon image and title text of a CustomColorButton from a source view by resource id and
 * clears them again through the Unbinder contract. The constructor must run before unbind, and
 * unbind succeeds only once.
 */
package com.obmelio.englishlistening.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class CustomColorButton_ViewBinding implements Unbinder {
  private CustomColorButton target;

  public CustomColorButton_ViewBinding(CustomColorButton target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.img_icon_custom_color_button, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title_custom_color_button, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call throw instead of
    // clearing again.
    CustomColorButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
  }
}
