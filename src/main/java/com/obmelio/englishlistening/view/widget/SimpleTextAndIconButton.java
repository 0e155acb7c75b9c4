/*
 * Inflates a text label with an optional icon into a frame and offers setters for text, color,
 * weight, size and icon. The icon is hidden after inflation and is shown only when setIcon gets a
 * non-null drawable. getImageView exposes the icon view so callers can change it further.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmelio.englishlistening.R;

public class SimpleTextAndIconButton extends FrameLayout {
    ImageView iconView;
    TextView textView;

    public SimpleTextAndIconButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.simple_text_icon_button, null);
        this.textView = (TextView) view.findViewById(R.id.txt_simple_text_icon_button);
        this.iconView = (ImageView) view.findViewById(R.id.img_simple_text_icon_button);
        textView = (TextView) view.findViewById(R.id.txt_simple_text_icon_button);
        iconView = (ImageView) view.findViewById(R.id.img_simple_text_icon_button);
        // Hidden until an icon is given, so a text-only button takes no room for the icon.
        iconView.setVisibility(GONE);
        addView(view);
    }

    public void setBold() {
        this.textView.setTypeface(null, Typeface.BOLD);
    }

    public void setBigTextSize() {
        // getDimension returns pixels, so the size is applied in pixel units to keep it from being
        // scaled twice.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_big));
    }

    public ImageView getImageView() {
        return this.iconView;
    }

    public void setIcon(Drawable icon) {
        // A null icon hides the view but leaves the previous drawable set on it.
        if (icon != null) {
            this.iconView.setImageDrawable(icon);
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public void setTextColor(int textColor) {
        // Takes a resolved color int; use setTextColorByRes for a color resource id.
        this.textView.setTextColor(textColor);
    }

    public void setTextColorByRes(int textColor) {
        this.textView.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    public void setText(int textId) {
        this.textView.setText(textId);
    }

    public SimpleTextAndIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

}
