/*
 * Inflates a rounded button layout whose background is expected to be a RippleDrawable with the
 * fill shape in layer 0. Fill, ripple and border colors are changed on that layer, and if the
 * background is any other type those setters do nothing. The constructor applies the IconTheme
 * accent color, so a theme instance must exist before this view is created. A count label next to
 * the title is shown only for positive numbers.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.util.AppUtils;
import app.util.IconTheme;

public class RoundedColorButton extends FrameLayout {

    private int backgroundColor;

    private Drawable background;

    private TextView numberView;

    private View rootView;

    private TextView titleView;

    public RoundedColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.rounded_color_button_layout, null);
        titleView = rootView.findViewById(R.id.txt_text_rounded_color_button);
        numberView = rootView.findViewById(R.id.txt_number_rounded_color_button);
        background = rootView.getBackground();
        // Runs before addView, so the themed colors are in place before the view is first drawn.
        setBackgroundColor(IconTheme.getInstance().getAccentColor());
        addView(rootView);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Overridden so the color goes into the existing ripple and its fill layer; super is not
     * called, so the view's background drawable itself is never replaced.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (background instanceof RippleDrawable) {
            // ColorStateList uses the first state set that matches, so an enabled button ripples
            // in the darkened color and a disabled one in gray.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_pressed}
            };
            // The ripple color is the fill color with its brightness scaled by 0.8.
            int rippleColor = AppUtils.scaleBrightness(color, 0.8f);
            int[] colors = new int[]{
                    rippleColor,
                    Color.GRAY,
                    rippleColor,
                    rippleColor
            };
            ColorStateList newList = new ColorStateList(states, colors);
            ((RippleDrawable) background).setColor(newList);
            // Layer 0 is the rounded shape; the full color is only applied when it is a
            // GradientDrawable.
            Drawable drawable = ((RippleDrawable) background).getDrawable(0);
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            }
        }
    }

    public void setBorderColor(int color) {
        if (background instanceof RippleDrawable) {
            Drawable drawable = ((RippleDrawable) background).getDrawable(0);
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setStroke(AppUtils.dpToPx(getContext(), 1), color);
            }
        }
    }

    public void setNumber(int number) {
        // Zero or negative counts hide the label instead of showing 0.
        if (number > 0) {
            numberView.setText(AppUtils.formatCount(number));
            numberView.setVisibility(View.VISIBLE);
        } else {
            numberView.setVisibility(View.GONE);
        }
    }

    public void setText(int resId) {
        titleView.setText(resId);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        // The count label shares the title's color so both stay readable on the same fill.
        numberView.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        titleView.setTextSize(textSize);
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
