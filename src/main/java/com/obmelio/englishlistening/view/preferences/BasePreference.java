/*
 * Base for the settings rows. Each subclass supplies its click handler, and every row's title and
 * summary are drawn in the primary text color from IconTheme, or in black when no theme instance
 * exists.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.util.IconTheme;

public abstract class BasePreference extends Preference {
    protected int primaryIconColor;
    protected int primaryTextColor;

    public BasePreference(Context context) {
        this(context, null);
    }

    /**
     * getPreferenceClickListener is called from this constructor before any subclass constructor
     * body runs, so the listener it returns must read subclass fields only when it is clicked, not
     * when it is created.
     */
    public BasePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor comes here too, so every preference gets the click
        // listener and both colors.
        setOnPreferenceClickListener(getPreferenceClickListener());

        // Colors are read once per instance, so a later theme change does not reach rows that
        // already exist.
        primaryIconColor = getPrimaryIconColor();
        primaryTextColor = getPrimaryTextColor();
    }


    private int getPrimaryIconColor() {
        int color = Color.BLACK;
        IconTheme iconTheme = IconTheme.getInstance();
        if (iconTheme != null)
            color = iconTheme.getPrimaryIconColor();
        return color;
    }


    private int getPrimaryTextColor() {
        int iconColor = Color.BLACK;
        IconTheme iconTheme = IconTheme.getInstance();
        if (iconTheme != null)
            iconColor = iconTheme.getPrimaryTextColor();
        return iconColor;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Both views are recolored on every bind because a holder may be reused from another row.
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setTextColor(primaryTextColor);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        summary.setTextColor(primaryTextColor);
    }

    protected abstract OnPreferenceClickListener getPreferenceClickListener();

}
