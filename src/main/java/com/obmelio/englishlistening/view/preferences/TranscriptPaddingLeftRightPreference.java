/*
 * Lets the user pick a transcript padding of Small, Medium or Large. The stored value is turned
 * into an index when the preference is constructed. A click opens a MaterialDialog whose rows come
 * from RadioButtonItemAdapter. Choose stores the picked label, records the transcript key as
 * changed and refreshes the shown text. Cancel leaves both the stored value and selected as they
 * were.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

public class TranscriptPaddingLeftRightPreference extends TextPreference {
	private int selected;
	public static final String[] values = {"Small","Medium", "Large"};
	RadioButtonItemAdapter radioButtonItemAdapter;

	public TranscriptPaddingLeftRightPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}

	private void getPreference() {
		String paddingLeftRight = AppPreferences.getInstance().getTranscriptPadding();
		// A stored string that matches none of the three labels falls back to Medium, index 1.
		if (paddingLeftRight.equals(values[0]))
			this.selected = 0;
		else if (paddingLeftRight.equals(values[1]))
			this.selected = 1;
		else if (paddingLeftRight.equals(values[2]))
			this.selected = 2;
		else
			this.selected = 1;
	}

	@Override
	protected String[] getItems() {
		return values;
	}

	@Override
	protected Preference.OnPreferenceClickListener getPreferenceClickListener() {
		return new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(final Preference preference) {
				// A new adapter is built on each click and seeded with the current index, so the
				// dialog opens with that row checked.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), values,
						selected
						, RadioButtonItemAdapter.ListType.TRANSCRIPT_PADDING_LIST);
				new MaterialDialog.Builder(getContext())
						.title("Transcript padding")
						.theme(LanguageDirection.theme)
						.negativeText(R.string.cancel)
						.positiveText(R.string.choose)
						.positiveColor(primaryIconColor)
						.negativeColor(primaryIconColor)
						.adapter(radioButtonItemAdapter, null)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction action) {
								// If the user clicked no row, this is still the previous index,
								// and the same value is stored again.
								selected = radioButtonItemAdapter.getSelectedPosition();
								AppPreferences.getInstance().setTranscriptPadding(values[selected]);
								SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.transcript);
								// notifyChanged makes TextPreference rebind, which shows the newly
								// chosen label.
								notifyChanged();
							}
						}).show();
				return true;
			}
		};
	}

	@Override
	protected int getSelectedPosition() {
		return selected;
	}
}
