/*
 * Inflates the progress screen layout and tints its progress bar's indeterminate drawable with the
 * theme accent color, or green when no IconTheme instance exists. The tint is chosen once in the
 * constructor, so a theme created later does not affect an existing view.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obmelio.englishlistening.R;

import app.util.IconTheme;

public class ProgressScreenView extends FrameLayout {

    public ProgressScreenView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view_ = View.inflate(getContext(), R.layout.progress_screen, null);
        ProgressBar progressBar = (ProgressBar) view_.findViewById(R.id.progress_bar_progress_screen);
        int color;
        if (IconTheme.getInstance() != null) {
            color = IconTheme.getInstance().getAccentColor();
        } else {
            color = Color.GREEN;
        }
        IconTheme.tintDrawable(progressBar.getIndeterminateDrawable(), color);
        addView(view_);
    }

}
