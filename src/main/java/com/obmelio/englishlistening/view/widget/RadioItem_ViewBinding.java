/*
 * Sets a RadioItem's radio button and label from a source view by id and clears both when unbound.
 * A second unbind throws because the first one drops the target reference.
 */
package com.obmelio.englishlistening.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class RadioItem_ViewBinding implements Unbinder {
  private RadioItem target;

  public RadioItem_ViewBinding(RadioItem target, View source) {
    this.target = target;

    // The radio button is requested as AppCompatRadioButton, so the layout view must be that type
    // or a subclass, or binding throws.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.raiobutton_radio_list_item, "field 'radioButton'", AppCompatRadioButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_radio_list_item, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.textView = null;
  }
}
