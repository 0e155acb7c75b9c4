/*
 * Selectable row that shows a meaning's HTML text tagged with its language. Whether that language
 * is right-to-left decides where the tag goes and which text direction is set.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.obmelio.englishlistening.view.widget.JellyBeanSpanFixTextView;

import app.model.GlosbeMeaning;
import app.util.AppUtils;
import app.util.LanguageDirection;

public class GlosbeMeaningItem extends GlosbeSelectableItem {

    public GlosbeMeaningItem(Context context) {
        super(context);
    }

    @Override
    protected View createMainView() {
        TextView tv = new JellyBeanSpanFixTextView(getContext());
        // prefs is ready here because GlosbeSelectableItem sets it in init before it calls
        // createMainView.
        tv.setTextSize(prefs.getTextSize());
        return tv;
    }

    public void bindMeaning(GlosbeMeaning meaning,
                            SparseBooleanArray selectedValues) {
        super.bindModel(meaning, selectedValues);

        // Right-to-left languages get the tag after the text, as in "text {xx}"; others get it
        // first, as in "{en} hello". The text direction is then forced to match.
        if (LanguageDirection.isRtl(meaning.getLanguage())) {
            ((TextView) getMainView())
                    .setText(AppUtils.fromHtml(
                            meaning.getText()
                            + " {"
                            + meaning.getLanguage()
                            + "}"));
            getMainView().setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            ((TextView) getMainView())
                    .setText(AppUtils.fromHtml("{" + meaning.getLanguage()
                                    + "} " + meaning.getText()));
            getMainView().setTextDirection(View.TEXT_DIRECTION_LTR);
        }

    }
}
