/*
 * Connects a TranslateFrameWrapper to the views inside an inflated source view. The constructor
 * looks up each required id, casts the view to the field's type and assigns it straight to the
 * target's field. For six buttons it also keeps the plain View and installs a debounced click
 * listener that calls the matching handler on the target. unbind undoes all of this once: it
 * clears the target's fields, then detaches and drops the listeners. A second call throws
 * IllegalStateException.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.nex3z.flowlayout.FlowLayout;

public class TranslateFrameWrapper_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to detect a repeated call.
   */
  private TranslateFrameWrapper target;

  /**
   * Each clickable view is held here as well as in the target's field, so unbind can still remove
   * its listener after the target's fields have been nulled.
   */
  private View viewAbout;

  private View viewPlayConfig;

  private View viewSwap;

  private View viewClose;

  private View viewFrom;

  private View viewTo;

  /**
   * Every lookup is required, so a layout missing any of these ids fails during construction
   * instead of leaving a field null. The quoted description names the field and handler for that
   * failure message. The target's fields must be non-private, because they are assigned directly.
   */
  public TranslateFrameWrapper_ViewBinding(final TranslateFrameWrapper target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_translator_fragment_dialog, "field 'txtTitle'", TextView.class);
    // The lookup and the cast are separate calls because the uncast View is kept for listener
    // removal, while the cast result goes to the field.
    view = Utils.findRequiredView(source, R.id.btn_play_config_dictionary_dialog, "field 'btnPlayConfig' and method 'onBtnPlayConfig'");
    target.btnPlayConfig = Utils.castView(view, R.id.btn_play_config_dictionary_dialog, "field 'btnPlayConfig'", CustomImageButton.class);
    viewPlayConfig = view;
    // A debouncing listener drops a click that arrives while a previous click is still pending, so
    // a quick double tap calls onBtnPlayConfig once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPlayConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_dictionary_dialog, "field 'btnAbout' and method 'onAboutClick'");
    target.btnAbout = Utils.castView(view, R.id.btn_about_dictionary_dialog, "field 'btnAbout'", CustomImageButton.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_dictionary_dialog, "field 'btnClose' and method 'onCloseClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close_dictionary_dialog, "field 'btnClose'", CustomTextButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_translator_frame, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_from_translate_frame, "field 'btnFrom' and method 'onFromClick'");
    target.btnFrom = Utils.castView(view, R.id.btn_choose_from_translate_frame, "field 'btnFrom'", CustomTextButton.class);
    viewFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_to_translate_frame, "field 'btnTo' and method 'onToClick'");
    target.btnTo = Utils.castView(view, R.id.btn_choose_to_translate_frame, "field 'btnTo'", CustomTextButton.class);
    viewTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swap_translate_frame, "field 'btnSwap' and method 'onSwapClick'");
    target.btnSwap = Utils.castView(view, R.id.btn_swap_translate_frame, "field 'btnSwap'", CustomImageButton.class);
    viewSwap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwapClick();
      }
    });
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header_translate_frame, "field 'viewHeader'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.container_translate_frame, "field 'mainContainer'", FrameLayout.class);
  }

  /**
   * Must be called at most once per binding; the target reference doubles as the "still bound"
   * flag.
   */
  @Override
  public void unbind() {
    TranslateFrameWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a re-entrant or second unbind fails fast instead of
    // running twice.
    this.target = null;

    target.txtTitle = null;
    target.btnPlayConfig = null;
    target.btnAbout = null;
    target.btnClose = null;
    target.flowLayout = null;
    target.btnFrom = null;
    target.btnTo = null;
    target.btnSwap = null;
    target.viewHeader = null;
    target.mainContainer = null;

    // Listeners are removed through the views held here, since the target's button fields are
    // already null at this point.
    viewPlayConfig.setOnClickListener(null);
    viewPlayConfig = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFrom.setOnClickListener(null);
    viewFrom = null;
    viewTo.setOnClickListener(null);
    viewTo = null;
    viewSwap.setOnClickListener(null);
    viewSwap = null;
  }
}
