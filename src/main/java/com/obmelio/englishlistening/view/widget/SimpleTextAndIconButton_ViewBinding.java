/*
 * Finds the label and icon views of a SimpleTextAndIconButton by resource id and sets them on the
 * target, then nulls both in unbind. Calling unbind again throws IllegalStateException because the
 * stored target is already gone.
 */
package com.obmelio.englishlistening.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class SimpleTextAndIconButton_ViewBinding implements Unbinder {
  private SimpleTextAndIconButton target;

  public SimpleTextAndIconButton_ViewBinding(SimpleTextAndIconButton target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.txt_simple_text_icon_button, "field 'textView'", TextView.class);
    // Each lookup stands alone, and a missing or mistyped view stops the constructor with an
    // exception.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.img_simple_text_icon_button, "field 'iconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleTextAndIconButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.iconView = null;
  }
}
