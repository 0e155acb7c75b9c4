/*
 * Connects the word item's three text views and its image view to views under an inflated layout,
 * and nulls them again on unbind. Each lookup throws if the id is missing or the view has another
 * class. unbind may be called only once.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PictureDictionaryWordItemFrame_ViewBinding implements Unbinder {
    private PictureDictionaryWordItemFrame target;

    public PictureDictionaryWordItemFrame_ViewBinding(PictureDictionaryWordItemFrame target, View source) {
        this.target = target;

        // The quoted field name appears in the error thrown when this lookup fails.
        target.txtWordText = Utils.findRequiredViewAsType(source, R.id.txt_wordtext_item_word_picture_dictionary, "field 'txtWordText'", TextView.class);
        target.txtWordType = Utils.findRequiredViewAsType(source, R.id.txt_wordtype_item_word_picture_dictionary, "field 'txtWordType'", TextView.class);
        target.txtSynonyms = Utils.findRequiredViewAsType(source, R.id.txt_synonyms_item_word_picture_dictionary, "field 'txtSynonyms'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img_item_word_picture_dictionary, "field 'img'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        PictureDictionaryWordItemFrame target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtWordText = null;
        target.txtWordType = null;
        target.txtSynonyms = null;
        target.img = null;
    }
}
