/*
 * A preference that shows its current choice as text in its widget area. Subclasses supply the
 * labels and the selected index, and each bind puts the label at that index into
 * txt_preference_text.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.obmelio.englishlistening.R;

public abstract class TextPreference extends BasePreference {

	public TextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.preference_text);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		TextView textView = (TextView) holder.findViewById(R.id.txt_preference_text);
		// getSelectedPosition must stay within the bounds of getItems, or this lookup throws.
		textView.setText(getItems()[getSelectedPosition()]);
	}

	protected abstract String[] getItems();
	protected abstract int getSelectedPosition();
}
