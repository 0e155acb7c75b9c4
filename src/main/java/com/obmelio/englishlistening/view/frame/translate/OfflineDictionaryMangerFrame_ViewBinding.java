/*
 * Wires an OfflineDictionaryMangerFrame to its inflated layout. Each bound field of the target is
 * filled from the view with its resource id under the source view. The add-dictionary and
 * help-import views also get click listeners that forward to the target's onImportDictionary and
 * onHelpImportClick, and both views are kept in fields of this binding.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

public class OfflineDictionaryMangerFrame_ViewBinding implements Unbinder {
  private OfflineDictionaryMangerFrame target;

  private View btnAddDictionaryView;

  private View btnHelpImportView;

  public OfflineDictionaryMangerFrame_ViewBinding(final OfflineDictionaryMangerFrame target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method this one view serves, so a
    // single lookup feeds the field and the listener.
    view = butterknife.b.c_2.b(source, R.id.btn_add_dictionary_offline_dictionary, "field 'btnAddDictionary' and method 'onImportDictionary'");
    target.btnAddDictionary = butterknife.b.c_2.a(view, R.id.btn_add_dictionary_offline_dictionary, "field 'btnAddDictionary'", CustomTextButton.class);
    btnAddDictionaryView = view;
    // Every click calls the target's import handler, whichever view the listener is passed.
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View v) {
        target.onImportDictionary();
      }
    });
    target.txtMessage = butterknife.b.c_2.c(source, R.id.txt_message_offline_dictionary_manager, "field 'txtMessage'", TextView.class);
    target.containerDictionaryItem = butterknife.b.c_2.c(source, R.id.view_container_dictionary_offline_dictionary_manage, "field 'containerDictionaryItem'", LinearLayout.class);
    view = butterknife.b.c_2.b(source, R.id.btn_help_import_offline_dictionary_manager, "field 'btnHelpImport' and method 'onHelpImportClick'");
    target.btnHelpImport = butterknife.b.c_2.a(view, R.id.btn_help_import_offline_dictionary_manager, "field 'btnHelpImport'", CustomImageButton.class);
    btnHelpImportView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View v) {
        target.onHelpImportClick();
      }
    });
    target.txtHelpImport = butterknife.b.c_2.c(source, R.id.txt_help_import_offline_dictionary_manager, "field 'txtHelpImport'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
