package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;

import app.common.AppFolderUtils;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

import q1.b_2;
import q1.f_2;

public class DefaultAppFolderPreference extends TextPreference {
    /**
     * Index 0 is internal storage and index 1 the SD card. The stored boolean maps onto exactly
     * these two positions.
     */
    public static final String[] typeNames = {"Phone's Storage", "External SD Card"};
    RadioButtonItemAdapter radioButtonItemAdapter;
    private int selected;

    public DefaultAppFolderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPreference();
    }

    private void getPreference() {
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
                // Before Android 11 (API 30), both places are listed with their paths. From then
                // on, only internal storage is offered.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    String strInternal = typeNames[0] + "\nat " + AppFolderUtils.getInternalPath();
                    String strExternalSd = null;
                    String sdCardPath = AppFolderUtils.getExternalSdCardPath();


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

                radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), items, selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);
                new f_2.d_2(getContext())
                        .J("Default data folder place")
                        .H(LanguageDirection.theme)
                        .u(R.string.cancel)
                        .D(R.string.choose)
                        .B(primaryIconColor)
                        .s(primaryIconColor)
                        .a(radioButtonItemAdapter, null)
                        .A(new f_2.h_2() {
                            @Override
                            public void onClick(f_2 dialog, b_2 which) {
                                selected = radioButtonItemAdapter.getSelectedPosition();
                                AppPreferences appPreferences = AppPreferences.getInstance();
                                // Any position other than 1 means internal storage. The preference
                                // and AppFolderUtils are updated together so they stay in
                                // agreement.
                                if (selected == 1) {
                                    appPreferences.setDataOnSdCard(true);
                                    AppFolderUtils.setUseExternal(true);
                                } else {
                                    appPreferences.setDataOnSdCard(false);
                                    AppFolderUtils.setUseExternal(false);
                                }
                                notifyChanged();
                            }
                        })
                        .F();
                return true;
            }
        };
    }
}
