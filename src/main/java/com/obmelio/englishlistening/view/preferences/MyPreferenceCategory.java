/*
 * Category headers shown with a bold title coloured from the current IconTheme.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import app.util.IconTheme;

public class MyPreferenceCategory extends PreferenceCategory {


	public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public MyPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPreferenceCategory(Context context) {
		super(context);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		// Passing null to setTypeface with BOLD keeps the default family and applies the bold
		// style.
		TextView tv = (TextView) holder.findViewById(android.R.id.title);
		tv.setTypeface(null, Typeface.BOLD);
		IconTheme iconTheme = IconTheme.getInstance();
		// When IconTheme has no instance, the title keeps the text color from the layout.
		if (iconTheme != null) {
			tv.setTextColor(iconTheme.getTextColor());
		}
	}
}
