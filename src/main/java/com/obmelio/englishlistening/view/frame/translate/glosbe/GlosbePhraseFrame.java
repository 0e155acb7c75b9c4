/*
 * Header that shows the looked-up phrase in enlarged text, with a save button whose icon tells
 * whether the phrase is saved. Taps on the button go to the SaveListener; setIsSaved only swaps
 * the icon and stores the flag.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomImageButton;

import app.util.IconTheme;

public class GlosbePhraseFrame extends FrameLayout {

    private boolean saved;

    private TextView phraseText;
    private CustomImageButton saveButton;

    private SaveListener listener;

    public interface SaveListener {
        public void onSaveClicked();
    }

    public GlosbePhraseFrame(Context context) {
        super(context);
        init();
    }

    private void init() {

        View view = View.inflate(getContext(),
                R.layout.glosbe_phrase_frame, null);

        phraseText = (TextView) view
                .findViewById(R.id.txt_phrase_glosbe_phrase);

        IconTheme prefs = IconTheme.getInstance();
        // The phrase text is 5 units above the theme size, for example 21 for a theme size of 16.
        phraseText.setTextSize(prefs.getTextSize() + 5);


        saveButton = (CustomImageButton) view
                .findViewById(R.id.img_save_glosbe_phrase);

        saveButton.setImage(prefs.getSaveIcon());
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // setListener must be called before the button can be tapped, because the listener
                // is used without a check.
                listener.onSaveClicked();
            }
        });

        addView(view);
    }

    /**
     * Returns the text currently shown, as last set by setPhrase.
     */
    public String getPhrase() {
        return phraseText.getText().toString();
    }

    public void setIsSaved(boolean value) {
        this.saved = value;

        IconTheme prefs = IconTheme.getInstance();
        if (value) {
            saveButton.setImage(prefs.getSavedIcon());
        } else {
            saveButton.setImage(prefs.getSaveIcon());
        }
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    public void setPhrase(String value) {
        this.phraseText.setText(value);
    }
}
