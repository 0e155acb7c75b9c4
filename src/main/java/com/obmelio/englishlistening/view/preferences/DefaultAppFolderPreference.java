/*
 * Chooses whether app data lives in phone storage or on an external SD card, and stores the choice
 * as a boolean in AppPreferences. The boolean maps to position 0 or 1 when the row is created.
 * Tapping opens a radio list whose entries show each place's path. Confirming writes the boolean
 * and passes the same choice to AppFolderUtils.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;

import util.AppFolderUtils;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DefaultAppFolderPreference extends TextPreference {
    public static final String[] typeNames = {"Phone's Storage", "External SD Card"};
    RadioButtonItemAdapter radioButtonItemAdapter;
    private int selected;

    public DefaultAppFolderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPreference();
    }

    private void getPreference() {
        // true maps to position 1, the SD card, and false maps to 0.
        boolean isOnSdCard = AppPreferences.getInstance().isDataOnSdCard();
        if (isOnSdCard)
            selected = 1;
        else
            selected = 0;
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
                String [] items;
                // Below Android 11 (API level R) both places are offered. From R on, only the
                // phone's storage is listed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    String strInternal = typeNames[0] + "\nat " + AppFolderUtils.getInternalPath();
                    String strExternalSd = null;
                    String sdCardPath = AppFolderUtils.getExternalSdCardPath();


                    // With no SD card path the second entry is still listed, but its text starts
                    // with [Disable] and carries a note instead of a path.
                    if (sdCardPath != null)
                        strExternalSd = typeNames[1] + "\nat " + sdCardPath;
                    else
                        strExternalSd = "[Disable]" + typeNames[1] + "\n(You have no External SD Card)";

                    items = new String[]{strInternal, strExternalSd};
                }
                else
                {
                    String strInternal = typeNames[0] + "\nat " + AppFolderUtils.getInternalPath();
                    items = new String[]{strInternal};
                }

                // Clamps the preselected row. With selected at 1 but only one entry, on R and
                // later, the list opens on row 0.
                radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), items, selected < items.length ? selected : 0, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
                new MaterialDialog.Builder(getContext())
                        .title("Default data folder place")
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
                                // Any position other than 1 means the phone's storage, so
                                // confirming row 0 switches data back to it.
                                if (selected == 1) {
                                    appPreferences.setDataOnSdCard(true);
                                    AppFolderUtils.setUseExternal(true);
                                } else {
                                    appPreferences.setDataOnSdCard(false);
                                    AppFolderUtils.setUseExternal(false);
                                }
                                // Cancel skips this callback. notifyChanged rebinds the row.
                                notifyChanged();
                            }
                        })
                        .show();
                return true;
            }
        };
    }
}
