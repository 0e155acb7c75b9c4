/*
 * Shows one translation entry: an optional bold meaning line, a block of phrase fields, a list of
 * further meanings and the author of its first source. getValuesContent inflates the layout and
 * stores the three child views, and bindData and updateSelection use those fields, so it must run
 * before them. The same selections array goes to every child, and updateSelection switches both
 * meaning views into or out of selection mode together.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.View;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;

import java.util.Map;

import app.model.GlosbeSource;
import app.model.GlosbeTuc;

public class GlosbeTucItemView extends GlosbeItemWithAuthor {

    PhraseFieldsFrame phraseFields;
    GlosbeMeaningsFrame meanings;
    GlosbeTextSelectableItem meaningText;

    public GlosbeTucItemView(Context context) {
        super(context);
    }

    public void updateSelection(boolean select, GlosbeSelectionListener selectionListener) {
        meaningText.setSelectionMode(select, selectionListener);
        meanings.setSelectionMode(select, selectionListener);
    }

    @Override
    View getValuesContent() {
        View view = View.inflate(getContext(), R.layout.translator_glosbe_tuc_item, null);

        phraseFields = view.findViewById(R.id.frase_fields_frame_glosbe_tuc_item);
        meanings = view.findViewById(R.id.glosbe_meanings_frame_glosbe_tuc_item);
        meaningText = view.findViewById(R.id.glosbe_mean_tuc_item_glosbe_tuc_item);
        meaningText.setTextStyle(Typeface.BOLD);
        return view;
    }

    public void bindData(GlosbeTuc tuc, Map<Integer, GlosbeSource> mapSources, SparseBooleanArray selections) {
        // Without a meaning the line is set to GONE, so it takes no space in the layout.
        if (tuc.getMeaning() != null) {
            meaningText.bindMeaning(tuc.getMeaning(), selections);
            meaningText.setVisibility(View.VISIBLE);
        } else {
            meaningText.setVisibility(View.GONE);
        }

        phraseFields.showEntry(tuc.getFields(), selections);

        meanings.setMeanings(tuc.getMeanings(), selections);

        // Only the first source id is shown. With an empty list the author part is not bound here
        // at all.
        if (tuc.getSourceIds().size() > 0) {
            super.bindValue(tuc.getSourceIds().get(0), mapSources);
        }
    }
}
