package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import app.res2.AppPreferences;
import q1.b_2;
import q1.f_2;
import app.util.LanguageDirection;

/**
 * Lets the user pick the default translator. The chosen name is stored, not its index.
 */
public class DefaultTranslatorPreference extends TextPreference {

	public final static String[] typeNames = { "Online Dictionary", "Google Translate", "Offline Dictionary", "On demand" };

	private int selected;

	RadioButtonItemAdapter radioButtonItemAdapter;

	public DefaultTranslatorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}


	/**
	 * Maps the stored translator name to its index in typeNames. A name not in the list leaves
	 * selected unchanged, which is 0, the first entry, on construction.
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
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), typeNames, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
				new f_2.d_2(getContext())
						.J("Default translator")
						.H(LanguageDirection.theme)
						.u(R.string.cancel)
						.D(R.string.choose)
						.B(primaryIconColor)
						.s(primaryIconColor)
						.a(radioButtonItemAdapter, null)
						.A(new f_2.h_2() {
							@Override
							public void onClick(f_2 dialog, b_2 which) {
								// The adapter was built from typeNames, so its position indexes
								// the same array.
								selected = radioButtonItemAdapter.getSelectedPosition();
								AppPreferences.getInstance().setDefaultTranslator(typeNames[selected]);
								// Marks the defaultTranslator key as changed in SettingsActivity
								// before the summary is refreshed.
								SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.defaultTranslator);
								notifyChanged();
							}
						})
						.F();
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
