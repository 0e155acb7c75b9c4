/*
 * Fills the recyclerView field of a SelectLanguageFrame with the RecyclerView found by its id
 * under the source view; unbind leaves the field unchanged.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelio.englishlistening.R;

public class SelectLanguageFrame_ViewBinding implements Unbinder {
  private SelectLanguageFrame target;

  public SelectLanguageFrame_ViewBinding(SelectLanguageFrame target, View source) {
    this.target = target;

    target.recyclerView = butterknife.b.c_2.c(source, R.id.recycler_view_select_language_dialog, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
