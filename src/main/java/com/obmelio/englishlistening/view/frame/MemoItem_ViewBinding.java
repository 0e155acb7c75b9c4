/*
 * Binds MemoItem's four text views, its phrase field frame and its delete button from the inflated
 * row. Delete taps go to onDeleteClick through a DebouncingOnClickListener, which lets rapid
 * repeated taps trigger one call. unbind clears every bound field and removes the click listener.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

public class MemoItem_ViewBinding implements Unbinder {
  private MemoItem target;

  /**
   * The view is kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnDeleteView;

  @UiThread
  public MemoItem_ViewBinding(final MemoItem target, View source) {
    this.target = target;

    View view;
    target.txtPhrase = Utils.findRequiredViewAsType(source, R.id.txt_phrase_item_memo, "field 'txtPhrase'", TextView.class);
    target.phraseFieldsFrame = Utils.findRequiredViewAsType(source, R.id.phrase_field_frame_item_memo, "field 'phraseFieldsFrame'", PhraseFieldsFrame.class);
    target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.txt_meaning_item_memo, "field 'txtMeaning'", TextView.class);
    target.txtExampleTitle = Utils.findRequiredViewAsType(source, R.id.txt_example_title_item_memo, "field 'txtExampleTitle'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txt_example_item_memo, "field 'txtExample'", TextView.class);
    // The view is looked up as a plain View because it carries both a field and a click handler;
    // castView then checks its type before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_delele_item_memo, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delele_item_memo, "field 'btnDelete'", CustomImageButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoItem target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhrase = null;
    target.phraseFieldsFrame = null;
    target.txtMeaning = null;
    target.txtExampleTitle = null;
    target.txtExample = null;
    target.btnDelete = null;

    // Removing the listener stops later taps from reaching a row whose fields are already null.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
