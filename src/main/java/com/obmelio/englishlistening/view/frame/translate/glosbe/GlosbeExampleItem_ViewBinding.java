/*
 * Binds the two selectable text views of GlosbeExampleItem after the superclass binding has set
 * the author label. Unbind clears them, and then the author label through the superclass.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.view.View;

import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;

public class GlosbeExampleItem_ViewBinding extends GlosbeBaseItemWithAuthor_ViewBinding {
  private GlosbeExampleItem target;

  public GlosbeExampleItem_ViewBinding(GlosbeExampleItem target, View source) {
    super(target, source);

    // Keeps its own reference with the subclass type, so unbind can clear txtFirst and txtSecond
    // without a cast.
    this.target = target;

    target.txtFirst = Utils.findRequiredViewAsType(source, R.id.txt_first_glosbe_example_item, "field 'txtFirst'", GlosbeTextSelectableItem.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second_glosbe_example_item, "field 'txtSecond'", GlosbeTextSelectableItem.class);
  }

  @Override
  public void unbind() {
    GlosbeExampleItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirst = null;
    target.txtSecond = null;

    // Runs only after this binding's own check has passed; a repeated unbind throws here before
    // the superclass runs.
    super.unbind();
  }
}
