/*
 * Presents the transcript line-spacing options in types as a radio-list dialog and persists the
 * chosen label through AppPreferences. The constructor finds the saved label's index, and each
 * click builds an adapter seeded with it. The positive button stores the newly chosen label, flags
 * the transcript key in SettingsActivity and refreshes the preference.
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

public class LineSpacingPreference extends TextPreference {

	/**
	 * The order sets the row positions, and the dialog's chosen position indexes this array.
	 */
	public final static String[] types = { "None", "0.5 line", "Single", "1.5 line", "Double" };

	private int selected;

	RadioButtonItemAdapter radioButtonItemAdapter;

	public LineSpacingPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}


	/**
	 * If the saved label matches none of the five, selected keeps its field default of 0, None.
	 */
	private void getPreference() {
		String typeface = AppPreferences.getInstance().getLineSpacing();
		if (typeface.equals(types[0])) {
			selected = 0;
		} else if (typeface.equals(types[1])) {
			selected = 1;
		} else if (typeface.equals(types[2])) {
			selected = 2;
		} else if (typeface.equals(types[3])) {
			selected = 3;
		} else if (typeface.equals(types[4])) {
			selected = 4;
		}
	}

	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Seeded from selected, which moves only after a confirmed choice.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), types, selected, RadioButtonItemAdapter.ListType.LINE_SPACING_LIST);
				new MaterialDialog.Builder(getContext())
						.title("Line spacing")
						.theme(LanguageDirection.theme)
						.negativeText(R.string.cancel)
						.positiveText(R.string.choose)
						.positiveColor(primaryIconColor)
						.negativeColor(primaryIconColor)
						.adapter(radioButtonItemAdapter, null)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								selected = radioButtonItemAdapter.getSelectedPosition();
								// The label string, not the index, is what gets stored, so entries
								// in types must keep their exact spelling.
								AppPreferences.getInstance().setLineSpacing(types[selected]);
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
		return types;
	}
}
