/*
 * Lets the user pick the typeface name used for transcripts from typeFaceNames and stores it
 * through AppPreferences. The constructor turns the saved name into an index, and a click opens a
 * radio-list dialog built on that index. The positive button saves the chosen name, marks the
 * transcript key as changed in SettingsActivity and refreshes the preference.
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

public class FontTypePreference extends TextPreference {

	public final static String[] typeFaceNames = { "Monaco", "OpenSans", "Monospace", "Serif", "Sans Serif" };

	private int selected;

	RadioButtonItemAdapter radioButtonItemAdapter;

	public FontTypePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}


	private void getPreference() {
		// Any name not among the first four, including an unknown one, maps to index 4, Sans
		// Serif.
		String typeface = AppPreferences.getInstance().getTypeface();
		if (typeface.equals(typeFaceNames[0])) {
			selected = 0;
		} else if (typeface.equals(typeFaceNames[1])) {
			selected = 1;
		} else if (typeface.equals(typeFaceNames[2])) {
			selected = 2;
		} else if (typeface.equals(typeFaceNames[3])) {
			selected = 3;
		} else {
			selected = 4;
		}
	}

	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// A fresh adapter is made per click, so the list starts from the last saved index.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), typeFaceNames, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
				new MaterialDialog.Builder(getContext())
						.title("Typeface")
						.theme(LanguageDirection.theme)
						.negativeText(R.string.cancel)
						.positiveText(R.string.choose)
						.positiveColor(primaryIconColor)
						.negativeColor(primaryIconColor)
						.adapter(radioButtonItemAdapter, null)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								// The adapter's position indexes typeFaceNames directly, so the
								// array order must match the list shown.
								selected = radioButtonItemAdapter.getSelectedPosition();
								AppPreferences.getInstance().setTypeface(typeFaceNames[selected]);
								SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.transcript);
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
		return typeFaceNames;
	}
}
