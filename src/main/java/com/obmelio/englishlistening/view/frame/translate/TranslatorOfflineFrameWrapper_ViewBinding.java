/*
 * Binds the loading indicator, message text and results list of TranslatorOfflineFrameWrapper from
 * an inflated layout, and clears them again on unbind.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class TranslatorOfflineFrameWrapper_ViewBinding implements Unbinder {
  private TranslatorOfflineFrameWrapper target;

  public TranslatorOfflineFrameWrapper_ViewBinding(TranslatorOfflineFrameWrapper target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout; the string names the field in
    // that error.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.avloading_translator_offline, "field 'loadingIndicator'");
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_translator_offline, "field 'txtMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_translator_offline, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TranslatorOfflineFrameWrapper target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.txtMessage = null;
    target.recyclerView = null;
  }
}
