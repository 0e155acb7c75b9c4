/*
 * Shows one similar-phrase pair as two texts, the source phrase and its counterpart, both sized
 * from the theme.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.model.GlosbeSimilar;
import app.util.IconTheme;

public class GlosbeSimilarItem extends FrameLayout {

    private TextView fromText;
    private TextView toText;

    public GlosbeSimilarItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(),
                R.layout.translator_glosbe_similar_item, null);

        fromText = (TextView) view
                .findViewById(R.id.txt_from_glosbe_simiar_item);
        toText = (TextView) view.findViewById(R.id.txt_to_glosbe_simiar_item);

        IconTheme prefs = IconTheme.getInstance();
        fromText.setTextSize(prefs.getTextSize());
        toText.setTextSize(prefs.getTextSize());

        addView(view);
    }

    /**
     * Both texts are replaced on each call, so a reused item shows only the latest pair.
     */
    public void setSimmilar(GlosbeSimilar value) {
        fromText.setText(value.getFrom());
        toText.setText(value.getTo());
    }

}
