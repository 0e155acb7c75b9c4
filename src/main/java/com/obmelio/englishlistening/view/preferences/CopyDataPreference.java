/*
 * Lets the user pick how data is copied on long touch from three fixed options, and stores the
 * chosen option's name in AppPreferences. The stored name is matched back to an index when the row
 * is created, and a radio-list dialog changes it on confirm.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;

import app.res2.AppPreferences;
import app.util.LanguageDirection;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class CopyDataPreference extends TextPreference {
    /**
     * These exact strings are what gets stored, so renaming one makes an existing stored value
     * match nothing.
     */
    public static final String[] typeNames = {"By word", "By sentence", "Nothing"};
    RadioButtonItemAdapter radioButtonItemAdapter;
    private int selected;

    public CopyDataPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPreference();
    }

    /**
     * If the stored value equals none of the names, selected stays 0, the first option.
     */
    private void getPreference() {
        String selectedType = AppPreferences.getInstance().getCopyData();
        for (int i = 0; i < typeNames.length; i++) {
            String s = typeNames[i];
            if (selectedType.equals(s)) {
                selected = i;
                return;
            }
        }
    }


    @Override
    protected String[] getItems() {
        return typeNames;
    }

    @Override
    protected int getSelectedPosition() {
        return selected;
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A new adapter is built on each tap and opens on the current selection. The field
                // keeps it so that the positive callback can read the user's choice.
                radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), typeNames, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
                new MaterialDialog.Builder(getContext())
                        .title(R.string.pref_copy_data_on_longtouch)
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
                                AppPreferences appPreferences = AppPreferences.getInstance();

                                appPreferences.setCopyData(typeNames[selected]);
                                // Cancel skips this callback, so selected and the stored value
                                // stay as they were. notifyChanged rebinds the row.
                                notifyChanged();
                            }
                        })
                        .show();
                return true;
            }
        };
    }
}
