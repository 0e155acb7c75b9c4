/*
 * Shows one declension as HTML-formatted text together with the author line that
 * GlosbeItemWithAuthor fills from the declension's index.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import java.util.Map;

import app.model.GlosbeDeclension;
import app.model.GlosbeSource;
import app.util.AppUtils;
import app.util.IconTheme;

public class GlosbeDeclensionItem extends GlosbeItemWithAuthor {

    /**
     * Set in getValuesContent, which the superclass constructor calls. The field has no
     * initializer, so that assignment survives this class's own field initialization.
     */
    TextView declensionText;

    public GlosbeDeclensionItem(Context context) {
        super(context);
    }

    public void bindDeclension(GlosbeDeclension declension,
                               Map<Integer, GlosbeSource> sources) {
        // The text is parsed as HTML, so markup in the declension is shown as styling.
        declensionText
                .setText(AppUtils.fromHtml(declension.getText()));

        super.bindValue(declension.getIndex(), sources);
    }

    @Override
    View getValuesContent() {
        View view = View.inflate(getContext(),
                R.layout.translator_glosbe_declension_item, null);
        declensionText = (TextView) view
                .findViewById(R.id.txt_declension_item);

        IconTheme prefs = IconTheme.getInstance();
        declensionText.setTextSize(prefs.getTextSize());

        return view;
    }
}
