/*
 * Finds the single text view of a CustomTextButton in a source hierarchy, stores it on the target,
 * and clears it on unbind.
 */
package com.obmelio.englishlistening.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class CustomTextButton_ViewBinding implements Unbinder {
  private CustomTextButton target;

  public CustomTextButton_ViewBinding(CustomTextButton target, View source) {
    this.target = target;

    // Throws an exception naming field 'textView' if the id is absent or the view is not a
    // TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.txt_custom_text_button, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTextButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
