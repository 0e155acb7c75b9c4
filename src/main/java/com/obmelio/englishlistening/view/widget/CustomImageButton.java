/*
 * Wraps an inflated image layout in a clickable frame whose icon can be swapped or tinted and
 * whose selected state is passed down to the inflated child. Padding given to the frame is added
 * onto the child's own padding at construction time.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelio.englishlistening.R;

import app.util.IconTheme;

public class CustomImageButton extends FrameLayout {
    private ImageView iconView;

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomImageButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.custom_image_button, null);
        iconView = (ImageView) v.findViewById(R.id.img_custom_image_button);
        addView(v);
        // Makes the frame itself take touches, so click listeners set on this view fire.
        setClickable(true);
        // Runs after super has read the XML attributes, so padding declared on this view in a
        // layout is summed with the inflated view's padding.
        v.setPadding(getPaddingLeft() + v.getPaddingLeft(), getPaddingTop() + v.getPaddingTop(),
                getPaddingRight() + v.getPaddingRight(), getPaddingBottom() + v.getPaddingBottom());
    }

    public void setIconColor(int color) {
        // Tints only the drawable set at the time of the call; a drawable passed to setImage later
        // is not tinted.
        IconTheme.tintDrawable(iconView.getDrawable(), color);
    }

    public void setImage(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        // Sends the state to the inflated child only and skips super, so this frame's own selected
        // state does not change.
        getChildAt(0).setSelected(selected);
    }
}
