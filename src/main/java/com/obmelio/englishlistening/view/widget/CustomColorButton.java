/*
 * Inflates the social sign-in button layout into this frame and offers setters for its icon, an
 * optional title and a tinted background. The title is hidden after inflation and becomes visible
 * only when one of the setText overloads is called. Tinting works on the background drawable taken
 * from the inflated root, which initView captures in the constructor, so the setters can be called
 * any time after construction.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmelio.englishlistening.R;

import app.util.IconTheme;

public class CustomColorButton extends FrameLayout {

    ImageView iconView;
    TextView titleView;
    private Drawable background;
    private int borderColor;


    public CustomColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With a null parent the layout's root is inflated without parent layout params, and
        // addView below gives it the frame's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.social_signin_button_layout,
                null);
        this.iconView = (ImageView) view.findViewById(R.id.img_icon_custom_color_button);
        this.titleView = (TextView) view.findViewById(R.id.txt_title_custom_color_button);
        addView(view);
        this.titleView.setVisibility(View.GONE);
        // Kept so that later tint calls change the drawable the inflated root actually draws.
        background = view.getBackground();
    }
    private void setBorderBackground(int color) {
        IconTheme.tintDrawable(background, color);
  }



    public void setBorderBackgroundColor(int color) {

        borderColor = color;
        setBorderBackground(color);
    }

    /**
     * Takes a drawable resource id, not a drawable; the Drawable overload below is for callers
     * that already hold one.
     */
    public void setIcon(int resource) {
        this.iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), resource));
    }

    /**
     * The same value is used on all four sides and is passed to setPadding as pixels, unconverted.
     */
    public void setPaddingIcon(int dpPixel) {
        this.iconView.setPadding(dpPixel, dpPixel, dpPixel, dpPixel);
    }

    public void setText(int resource) {
        this.titleView.setText(resource);
        this.titleView.setVisibility(View.VISIBLE);
    }

    public void setTextColor(int color) {
        // Expects a color resource id, which is resolved here; passing an already resolved color
        // int would be looked up as a resource.
        this.titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setIcon(Drawable icon) {
        this.iconView.setImageDrawable(icon);
    }

    public void setText(String text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
    }
}
