/*
 * Selectable row whose main view is HTML-formatted text. It binds either a meaning or a synonym
 * and can report its text when it is checked.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.englishlistening.view.widget.JellyBeanSpanFixTextView;

import java.util.ArrayList;

import app.model.GlosbeMeaning;
import app.model.GlosbeSynonym;
import app.util.AppUtils;

public class GlosbeTextSelectableItem extends GlosbeSelectableItem {

    public GlosbeTextSelectableItem(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Returns a one-element list with the shown text if the checkbox is checked, and an empty list
     * otherwise.
     */
    public ArrayList<String> getSelectedValues() {
        ArrayList<String> output = new ArrayList<>();
        if (isChecked()) {
            output.add(((TextView) getMainView()).getText().toString());
        }
        return output;
    }

    @Override
    protected View createMainView() {
        JellyBeanSpanFixTextView text = new JellyBeanSpanFixTextView(getContext());
        text.setTextSize(prefs.getTextSize());
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The text turns right-to-left when it contains any right-to-left character.
        text.setTextDirection(TEXT_DIRECTION_ANY_RTL);
        return text;
    }

    public void bindMeaning(GlosbeMeaning meaning,
                            SparseBooleanArray selectedValues) {

        super.bindModel(meaning, selectedValues);
        // A null meaning still clears the model through bindModel but keeps the old text.
        if (meaning == null) {
            return;
        }

        ((TextView) getMainView()).setText(AppUtils.fromHtml(meaning.getText()));
    }

    public void bindSynonym(GlosbeSynonym synonym,
                            SparseBooleanArray selectedValues) {
        super.bindModel(synonym, selectedValues);
        // A null synonym clears the model the same way and keeps the old text.
        if (synonym == null) {
            return;
        }
        ((TextView) getMainView()).setText(AppUtils.fromHtml(synonym.getText()));
    }

    /**
     * Passing null as the typeface keeps the default family and applies only the style, for
     * example Typeface.BOLD.
     */
    public void setTextStyle(int style) {
        ((TextView) getMainView()).setTypeface(null, style);
    }
}
