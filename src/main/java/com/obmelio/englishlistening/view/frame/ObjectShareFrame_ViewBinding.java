/*
 * Connects the share panel's five view fields to views inside an inflated layout, and clears them
 * again. The constructor looks up each id under source and assigns the result to the target's
 * package-private field. unbind nulls the same fields and may run only once.
 */
package com.obmelio.englishlistening.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;
import com.obmelio.englishlistening.view.widget.RadioItem;

public class ObjectShareFrame_ViewBinding implements Unbinder {
    private ObjectShareFrame target;

    public ObjectShareFrame_ViewBinding(ObjectShareFrame target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is not found under source or the view is not
        // of the given class. The quoted field name is used in that error message.
        target.radioDeepLink = Utils.findRequiredViewAsType(source, R.id.radio_deep_link_object_share, "field 'radioDeepLink'", RadioItem.class);
        target.radioPureLink = Utils.findRequiredViewAsType(source, R.id.radio_pure_link_object_share, "field 'radioPureLink'", RadioItem.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_object_share, "field 'edtContent'", EditText.class);
        target.btnDeepLinkHelp = Utils.findRequiredViewAsType(source, R.id.btn_help_deeplink_object_share, "field 'btnDeepLinkHelp'", CustomImageButton.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_object_share, "field 'txtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        ObjectShareFrame target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioDeepLink = null;
        target.radioPureLink = null;
        target.edtContent = null;
        target.btnDeepLinkHelp = null;
        target.txtDescription = null;
    }
}
