/*
 * Shows the default-translator choice as a single-choice dialog and saves the picked name through
 * AppPreferences. The constructor maps the stored name to an index in typeNames. A click builds a
 * RadioButtonItemAdapter seeded with that index. The positive button reads the adapter's position
 * back, stores the matching name, reports the change to SettingsActivity and refreshes the
 * preference.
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

public class DefaultTranslatorPreference extends TextPreference {

	/**
	 * Saved values are these exact strings, so a stored name that matches none of them is read
	 * back as index 0.
	 */
	public final static String[] typeNames = { "Online Dictionary", "Google Translate", "Offline Dictionary", "On demand" };

	private int selected;

	RadioButtonItemAdapter radioButtonItemAdapter;

	public DefaultTranslatorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}


	/**
	 * Linear search for the saved name. If none matches, selected keeps its field default of 0, so
	 * the dialog opens on Online Dictionary.
	 */
	private void getPreference() {
		String typeface = AppPreferences.getInstance().getDefaultTranslator();
		for (int i = 0; i < typeNames.length; i++) {
			if (typeface.equals(typeNames[i])) {
				selected = i;
				return;
			}
		}
	}

	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// A new adapter is made on every click, so the dialog starts from the last
				// committed index rather than from a pick made in a cancelled dialog.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), typeNames, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
				new MaterialDialog.Builder(getContext())
						.title("Default translator")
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
								AppPreferences.getInstance().setDefaultTranslator(typeNames[selected]);
								SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.defaultTranslator);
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
