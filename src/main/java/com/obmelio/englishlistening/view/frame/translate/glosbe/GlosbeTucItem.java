/*
 * List item for one translation entry. It shows an optional bold phrase, the phrase fields, the
 * meanings and the first author. getValuesContent inflates the entry layout during the superclass
 * constructor and keeps a reference to the phrase view. bindTuc fills each part from a TucData
 * using the same styles. setSelectionMode passes text selection to the phrase view and to the
 * meanings frame.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.model.Author;
import com.obmelio.englishlistening.model.TucData;
import com.obmelio.englishlistening.view.frame.translate.PhraseFieldsFrame;

import java.util.Map;

public class GlosbeTucItem extends GlosbeBaseItemWithAuthor{

    /**
     * Set in getValuesContent while the superclass is being built; it has no initializer, so that
     * value is kept after construction.
     */
    GlosbeTextSelectableItem meaningItem;

    @BindView(R.id.frase_fields_frame_glosbe_tuc_item)
    PhraseFieldsFrame phraseFieldsFrame;

    @BindView(R.id.glosbe_meanings_frame_glosbe_tuc_item)
    GlosbeMeaningsFrame glosbeMeaningsFrame;

    public GlosbeTucItem(Context context) {
        super(context);
    }

    public void setSelectionMode(boolean b, TextSelectionCallback textSelectionCallback) {
        meaningItem.setSelectionMode(b, textSelectionCallback);

        glosbeMeaningsFrame.setSelectionMode(b, textSelectionCallback);
    }

    public void bindTuc(TucData tuc, Map<Integer, Author> authors, SparseBooleanArray styles){
        if(tuc.getPhrase() != null){
            meaningItem.bindPhrase(tuc.getPhrase(), styles);
            meaningItem.setVisibility(VISIBLE);
        }else
            meaningItem.setVisibility(GONE);

        phraseFieldsFrame.bindFields(tuc.getFields(), styles);
        glosbeMeaningsFrame.bindMeanings(tuc.getMeanings(), styles);

        // Only the first author id is used, cast to Integer before the map lookup.
        if(tuc.getAuthorIds().size() > 0){
            super.bindAuthor((Integer) tuc.getAuthorIds().get(0), authors);
        }
    }

    @Override
    View getValuesContent() {
        View content = FrameLayout.inflate(getContext(), R.layout.translator_glosbe_tuc_item, null);
        meaningItem = content.findViewById(R.id.glosbe_mean_tuc_item_glosbe_tuc_item);
        meaningItem.setTextStyle(Typeface.BOLD);
        return content;
    }
}
