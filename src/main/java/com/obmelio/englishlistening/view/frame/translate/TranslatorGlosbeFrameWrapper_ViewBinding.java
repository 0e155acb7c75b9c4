/*
 * Connects a TranslatorGlosbeFrameWrapper to four required views in an inflated source view and
 * routes clicks on the save button, through a debounced listener, to onSaveClick. The loading
 * indicator and save button stay plain Views, with no cast. unbind may run once: it clears the
 * target's fields, then detaches the save listener, and a second call throws
 * IllegalStateException.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class TranslatorGlosbeFrameWrapper_ViewBinding implements Unbinder {
  private TranslatorGlosbeFrameWrapper target;

  /**
   * Holds the save button separately, so unbind can remove its listener after the target's btnSave
   * has been nulled.
   */
  private View viewSave;

  public TranslatorGlosbeFrameWrapper_ViewBinding(final TranslatorGlosbeFrameWrapper target,
      View source) {
    this.target = target;

    View view;
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_translator_glosbe, "field 'txtMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_translator_glosbe, "field 'recyclerView'", RecyclerView.class);
    target.loadingIndicatorView = Utils.findRequiredView(source, R.id.avloading_translator_glosbe, "field 'loadingIndicatorView'");
    // Looked up without a cast because the field is a plain View; the same View serves as both the
    // field value and the listener holder.
    view = Utils.findRequiredView(source, R.id.btn_save_translator_glosbe, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = view;
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TranslatorGlosbeFrameWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails fast at the null check above.
    this.target = null;

    target.txtMessage = null;
    target.recyclerView = null;
    target.loadingIndicatorView = null;
    target.btnSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
