/*
 * A list item view that shows one picture dictionary word: its text, word type, synonyms and an
 * image. The layout is inflated and bound once in the constructor. setModel then fills the views
 * and keeps the model, so callers can read it back along with the image and word text views.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.common.util.AppPreferences;
import com.obmelio.englishlistening.model.PictureDictionaryWord;
import com.facebook.drawee.view.SimpleDraweeView;

public class PictureDictionaryWordItemFrame extends FrameLayout {
    @BindView(R.id.txt_wordtext_item_word_picture_dictionary)
    TextView txtWordText;
    @BindView(R.id.txt_wordtype_item_word_picture_dictionary)
    TextView txtWordType;
    @BindView(R.id.txt_synonyms_item_word_picture_dictionary)
    TextView txtSynonyms;
    @BindView(R.id.img_item_word_picture_dictionary)
    SimpleDraweeView img;

    /**
     * Stays null until setModel receives a non-null model.
     */
    private PictureDictionaryWord model;

    public PictureDictionaryWordItemFrame(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated without a parent, bound, then added as this frame's child, so the bound fields
        // are ready once the constructor returns.
        View v = FrameLayout.inflate(getContext(), R.layout.item_word_picture_dictionary_list_layout, null);
        ButterKnife.bind(this, v);
        addView(v);
    }

    public SimpleDraweeView getImage() {
        return img;
    }

    public PictureDictionaryWord getModel() {
        return model;
    }

    public TextView getTxtWordText() {
        return txtWordText;
    }

    public void setModel(PictureDictionaryWord model) {
        // A null model is ignored, so the previous model and the texts already shown stay as they
        // were.
        if (model != null) {
            this.model = model;
            txtWordText.setText(model.getWordText());
            txtWordType.setText(model.getWordType());
            txtSynonyms.setText(model.getSynonyms());
            // AppPreferences turns the stored image path into a URI before it is handed to the
            // Fresco view.
            img.setImageURI(AppPreferences.getInstance().getImageUri(model.getImagePath()));
        }
    }
}
