/*
 * Binds the fields frame and meanings frame of GlosbeTucItem after the author label, and on unbind
 * clears them before the superclass clears the label.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.view.View;

import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;

public class GlosbeTucItem_ViewBinding extends GlosbeBaseItemWithAuthor_ViewBinding {
  private GlosbeTucItem target;

  public GlosbeTucItem_ViewBinding(GlosbeTucItem target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a PhraseFieldsFrame.
    target.phraseFieldsFrame = Utils.findRequiredViewAsType(source, R.id.frase_fields_frame_glosbe_tuc_item, "field 'phraseFieldsFrame'", PhraseFieldsFrame.class);
    target.glosbeMeaningsFrame = Utils.findRequiredViewAsType(source, R.id.glosbe_meanings_frame_glosbe_tuc_item, "field 'glosbeMeaningsFrame'", GlosbeMeaningsFrame.class);
  }

  @Override
  public void unbind() {
    GlosbeTucItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phraseFieldsFrame = null;
    target.glosbeMeaningsFrame = null;

    // The superclass clears txtAuthor and holds its own target, so it has its own check for a
    // repeated unbind.
    super.unbind();
  }
}
