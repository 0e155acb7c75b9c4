/*
 * Sliding popup that shows one picture-dictionary word, an optional translation below it, and a
 * header button that toggles whether the word is hidden. showWord fills the word view, starts a
 * translation and stores the source PictureDictionaryFrame, on which the toggle calls hideWord or
 * unhideWord. showWord must run after the content view exists, because wordView is created there.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.frame.translate.TranslateFrame2;
import com.obmelio.englishlistening.view.widget.CustomTextButton;

import app.model.NavLink;
import app.res2.MetadataCache;

public class WordDetailFrame extends BaseSlidingPopup {
    private NavLink word;
    private PictureDictionaryFrame pictureDictionaryFrame;
    private WordItemView wordView;
    private TranslateFrame2 translateFrame;
    /**
     * showWord resets this to false, so each shown word starts unhidden whatever state the
     * previous word was left in.
     */
    private boolean wordHidden;

    public WordDetailFrame(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (translateFrame != null) {
            translateFrame.setInputHidden(true);
        }
    }

    @Override
    protected View createLeftHeaderView() {
        final CustomTextButton button = new CustomTextButton(getContext());
        button.setText(R.string.picture_dictionary_i_know);
        button.setBold();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press flips both the state and the label. The first press hides the word
                // and shows the will-not-show-again label; the second unhides it and restores the
                // i-know label. showWord must have set pictureDictionaryFrame and word first.
                if (wordHidden) {
                    wordHidden = false;
                    pictureDictionaryFrame.unhideWord(word);
                    button.setText(R.string.picture_dictionary_i_know);
                } else {
                    button.setText(R.string.picture_dictionary_word_wil_not_show_again);
                    pictureDictionaryFrame.hideWord(word);
                    wordHidden = true;
                }
            }
        });
        return button;
    }

    @Override
    protected ViewGroup createContentView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(wordView = new WordItemView(getContext()));
        // The setting is read once, when the content is built. When translation is hidden,
        // translateFrame stays null, which onViewCreated and showWord check.
        if (!MetadataCache.getInstance().isTranslationHidden()) {
            linearLayout.addView((translateFrame = new TranslateFrame2(getContext())).getView());
        }
        return linearLayout;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    public void showWord(PictureDictionaryFrame pictureDictionaryFrame, NavLink word) {
        this.wordHidden = false;
        this.pictureDictionaryFrame = pictureDictionaryFrame;
        this.word = word;
        wordView.setModel(word);
        if (translateFrame != null) {
            translateFrame.translate(word.getName(), null);
        }
    }
}
