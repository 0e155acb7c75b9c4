/*
 * Binds the author label of GlosbeBaseItemWithAuthor from the inflated layout, and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class GlosbeBaseItemWithAuthor_ViewBinding implements Unbinder {
  private GlosbeBaseItemWithAuthor target;

  public GlosbeBaseItemWithAuthor_ViewBinding(GlosbeBaseItemWithAuthor target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author_glosbe_example_item, "field 'txtAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    GlosbeBaseItemWithAuthor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAuthor = null;
  }
}
