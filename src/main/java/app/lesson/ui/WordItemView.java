/*
 * Card view for one NavLink. It inflates a layout with word, type and synonyms text views and an
 * image, and setModel copies the model's fields into them, resolving the image url through
 * IconTheme before loading.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.model.NavLink;
import app.util.IconTheme;

public class WordItemView extends FrameLayout {

    private NavLink model;
    /**
     * Package-private view references, also exposed through the getters below.
     */
    TextView wordText;
    TextView wordType;
    TextView synonyms;
    SimpleDraweeView image;

    public WordItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.item_word_picture_dictionary_list_layout, null);
        wordText = (TextView) view.findViewById(R.id.txt_wordtext_item_word_picture_dictionary);
        wordType = (TextView) view.findViewById(R.id.txt_wordtype_item_word_picture_dictionary);
        synonyms = (TextView) view.findViewById(R.id.txt_synonyms_item_word_picture_dictionary);
        image = (SimpleDraweeView) view.findViewById(R.id.img_item_word_picture_dictionary);
        addView(view);
    }

    public SimpleDraweeView getImage() {
        return image;
    }

    public NavLink getModel() {
        return model;
    }

    public TextView getTxtWordText() {
        return wordText;
    }


    /**
     * A null model is ignored, so the previous model and its texts stay on screen.
     */
    public void setModel(NavLink model) {
        if (model == null) {
            return;
        }
        this.model = model;
        wordText.setText(model.getName());
        wordType.setText(model.getIconUrl());
        synonyms.setText(model.getLabel());

        image.setImageURI(IconTheme.getInstance().resolveImageUrl(model.getUrl()));

    }
}
