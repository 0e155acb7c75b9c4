/*
 * Selectable row whose main view is a speaker button. The audio URL is kept in the button's tag
 * and played through a SpeechPlayer created on the first tap.
 */
package com.obmelio.englishlistening.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;

import com.obmelio.englishlistening.view.widget.CustomImageButton;

import app.model.GlosbeSimpleItem;
import app.res2.SpeechPlayer;

public class GlosbeSpeechItem extends GlosbeSelectableItem {

    private SpeechPlayer speechPlayer;

    public GlosbeSpeechItem(Context context) {
        super(context);
    }

    @Override
    protected View createMainView() {
        // Runs during the superclass init, so this replaces the full-width params that init set
        // just before; the row only wraps its content.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        CustomImageButton img = new CustomImageButton(getContext());
        img.setImage(prefs.getSpeechIcon());
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The player is created lazily on the first tap and reused for later taps until
                // the row is detached.
                if (speechPlayer == null) {
                    speechPlayer = new SpeechPlayer(getContext());
                }
                String url = (String) view.getTag();
                speechPlayer.play(url);
            }
        });
        // A spacer width of 0 keeps the button right next to the checkbox.
        setSpaceWithCheckbox(0);
        return img;
    }

    public void bindItem(GlosbeSimpleItem item,
                         SparseBooleanArray selectedValues) {
        super.bindModel(item, selectedValues);
        // The item's value becomes the URL that the button's click handler reads back from the tag
        // and plays.
        getMainView().setTag(item.getValue());
    }

    public void setValue(String value) {
        getMainView().setTag(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released with the row; the next tap makes a new one.
        if (speechPlayer != null) {
            speechPlayer.release();
            speechPlayer = null;
        }
    }

}
