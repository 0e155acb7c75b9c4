/*
 * Switches the main list item style between Normal and Compact, stored as the label in
 * AppPreferences. The constructor converts the saved label to an index, defaulting to Normal. A
 * click opens a two-row radio dialog, and choosing writes the label, records the mainListItemStyle
 * key with SettingsActivity and refreshes the preference.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import app.res2.AppPreferences;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.util.LanguageDirection;

public class MainListItemStylePreference extends TextPreference {

	public final static String[] typeNames = { "Normal", "Compact" };

	private int selected;

	RadioButtonItemAdapter radioButtonItemAdapter;

	public MainListItemStylePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}


	/**
	 * Both an unknown label and Normal give index 0, so only an exact Compact match selects 1.
	 */
	private void getPreference() {
		String typeface = AppPreferences.getInstance().getMainListItemStyle();
		if (typeface.equals(typeNames[0])) {
			selected = 0;
		} else if (typeface.equals(typeNames[1])) {
			selected = 1;
		} else {
			selected = 0;
		}
	}

	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// A new adapter each click starts the radio list at the saved index, not at an
				// earlier cancelled pick.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), typeNames, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
				new MaterialDialog.Builder(getContext())
						.title("Item style")
						.theme(LanguageDirection.theme)
						.negativeText(R.string.cancel)
						.positiveText(R.string.choose)
						.positiveColor(primaryIconColor)
						.negativeColor(primaryIconColor)
						.adapter(radioButtonItemAdapter, null)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								// The adapter position maps straight into typeNames, so position 1
								// stores Compact.
								selected = radioButtonItemAdapter.getSelectedPosition();
								AppPreferences.getInstance().setMainListItemStyle(typeNames[selected]);
								SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.mainListItemStyle);
								notifyChanged();
							}
						})
						.show();
				return true;
			}
		};
	}


	@Override
	protected int getSelectedPosition() {
		return selected;
	}


	@Override
	protected String[] getItems() {
		return typeNames;
	}
}
