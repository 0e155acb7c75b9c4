/*
 * Fills HeadsetSettingsFrame's three view fields from its layout by id and clears them again on
 * unbind; no listeners are set, so unbind only nulls the fields and rejects a second call.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class HeadsetSettingsFrame_ViewBinding implements Unbinder {
  private HeadsetSettingsFrame target;

  /**
   * source is the inflated child that HeadsetSettingsFrame passes to ButterKnife.bind, and each
   * lookup throws IllegalStateException if the id is missing or the view has the wrong type.
   */
  public HeadsetSettingsFrame_ViewBinding(HeadsetSettingsFrame target, View source) {
    this.target = target;

    target.edtTimeRewind = Utils.findRequiredViewAsType(source, R.id.edt_time_rewind_headset_dialog, "field 'edtTimeRewind'", EditText.class);
    target.txtSingleClick = Utils.findRequiredViewAsType(source, R.id.txt_single_click_headset_control_dialog, "field 'txtSingleClick'", TextView.class);
    target.txtDoubleClick = Utils.findRequiredViewAsType(source, R.id.txt_double_click_headset_control_dialog, "field 'txtDoubleClick'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadsetSettingsFrame target = this.target;
    // A second unbind throws here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTimeRewind = null;
    target.txtSingleClick = null;
    target.txtDoubleClick = null;
  }
}
