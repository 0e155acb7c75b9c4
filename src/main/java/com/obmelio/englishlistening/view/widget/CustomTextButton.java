/*
 * A clickable frame around one inflated TextView that picks its text color from the enabled state
 * and its weight from the selected state. setEnabled resolves the color from the stored custom
 * colors first and then from the shared IconTheme, with fixed colors when no theme instance
 * exists. setTextColor and setInactiveTextColor only store values that the next setEnabled call
 * reads, so set them before toggling enabled. Size and padding setters take resource ids.
 */
package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;

import app.util.IconTheme;

public class CustomTextButton extends FrameLayout {
    TextView textView;
    /**
     * Zero means no custom enabled color was set.
     */
    private int textColor;
    /**
     * Zero means no custom disabled color was set, so the theme or gray is used instead.
     */
    private int inactiveTextColor;

    public CustomTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomTextButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.custom_text_button, null);
        setClickable(true);
        textView = (TextView) v.findViewById(R.id.txt_custom_text_button);
        addView(v);
    }

    public void setBold() {
        this.textView.setTypeface(null, Typeface.BOLD);
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int color;
        // Disabled: a custom inactive color wins; otherwise the theme's disabled color, or gray if
        // there is no theme.
        if (!enabled) {
            if (inactiveTextColor == 0) {
                if (IconTheme.getInstance() != null) {
                    color = IconTheme.getInstance().getDisabledTextColor();
                } else {
                    color = Color.GRAY;
                }
            } else {
                color = inactiveTextColor;
            }

        } else {
            // Enabled: without a theme the text is black even when a custom textColor was set;
            // with a theme a nonzero textColor wins. For example textColor 0 and a theme present
            // gives the theme's enabled color.
            if (IconTheme.getInstance() != null) {
                if (this.textColor == 0) {
                    color = IconTheme.getInstance().getEnabledTextColor();
                } else {
                    color = this.textColor;
                }
            } else {
                color = Color.BLACK;
            }
        }
        textView.setTextColor(color);
    }

    public void setIcon(Drawable icon) {
        // Draws the icon to the left of the text; setCompoundDrawables uses the drawable's
        // existing bounds.
        textView.setCompoundDrawables(icon, null, null, null);
    }

    public void setInactiveTextColor(int inactiveTextColor) {
        this.inactiveTextColor = inactiveTextColor;
    }

    public void setPaddingLeftRight(int paddingLeftRight) {
        // The argument is a dimension resource id, converted to whole pixels; top and bottom
        // padding of the child are reset to 0.
        int padding = getContext()
                .getResources()
                .getDimensionPixelSize(paddingLeftRight);
        getChildAt(0).setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected text is bold and unselected text normal, overriding any earlier setBold or
        // setTextStyle.
        if (selected) {
            setTextStyle(Typeface.BOLD);
        } else {
            setTextStyle(Typeface.NORMAL);
        }
    }

    public void setText(int text) {
        this.textView.setText(getContext().getString(text));
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textView.setTextColor(textColor);
    }

    public void setTextSize(int size) {
        // getDimension already returns pixels, so the size is applied in pixel units to avoid
        // scaling it again.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(size));
    }

    public void setTextStyle(int textStyle) {
        this.textView.setTypeface(null, textStyle);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
