/*
 * One class backs two font-size settings, chosen by the preference's android:key attribute:
 * fontsizetranscript or fontsizetranslator. The constructor reads that key and the matching stored
 * size name to set the selected index. A click opens a single-choice dialog of fontSizes. The
 * positive button writes the chosen name back to the same setting and reports the change to
 * SettingsActivity under the transcript or translator key.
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
import app.util.IconTheme;
import app.util.LanguageDirection;

public class FontSizePreference extends TextPreference {
	
	public final static String[] fontSizes = { "Tiny", "Small", "Medium", "Large", "Huge" };
	
	private int selected;
	
	/**
	 * Kept so getPreference can read the key attribute after the superclass constructor has run.
	 */
	private AttributeSet attributeSet;

	RadioButtonItemAdapter radioButtonItemAdapter;
	
	/**
	 * Holds the android:key value; the click handler compares it again to decide which setting to
	 * write.
	 */
	String attribute;
	private final String attrFontSizeTranscript = "fontsizetranscript";
	private final String attrFontSizeTranslator = "fontsizetranslator";
	
	public FontSizePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		attributeSet = attrs;
		getPreference();
	}

	private void getPreference() {
		if (attributeSet == null) {
			return;
		}
		attribute = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
		AppPreferences preferences = AppPreferences.getInstance();
		// Starts empty so that a key matching neither attribute falls through to the default
		// below.
		String fontSize = "";
		if (attribute.equals(attrFontSizeTranscript)) {
			fontSize = preferences.getTranscriptFontSize();
		} else if (attribute.equals(attrFontSizeTranslator)) {
			fontSize = preferences.getTranslatorFontSize();
		}
		if (fontSize.equals(fontSizes[0])) {
			selected = 0;
		} else if (fontSize.equals(fontSizes[1])) {
			selected = 1;
		} else if (fontSize.equals(fontSizes[2])) {
			selected = 2;
		} else if (fontSize.equals(fontSizes[3])) {
			selected = 3;
		} else if (fontSize.equals(fontSizes[4])) {
			selected = 4;
		} else {
			selected = 1;
		}
	}

	@Override
	protected OnPreferenceClickListener getPreferenceClickListener() {
		return new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference arg0) {
				// Built from the committed index, so a pick made in an earlier cancelled dialog is
				// not carried over.
				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), fontSizes, selected, RadioButtonItemAdapter.ListType.FONT_SIZE_LIST);
				new MaterialDialog.Builder(getContext())
				.title("Font size")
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
						AppPreferences preferences = AppPreferences.getInstance();
						if (attribute.equals(attrFontSizeTranscript)) {
							preferences.setTranscriptFontSize(fontSizes[selected]);
							SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.transcript);
						} else if (attribute.equals(attrFontSizeTranslator)) {
							preferences.setTranslatorFontSize(fontSizes[selected]);
							SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.translator);
							// Translator size changes also refresh IconTheme; transcript changes
							// do not.
							IconTheme.getInstance().refresh();
						}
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
		return fontSizes;
	}
}
