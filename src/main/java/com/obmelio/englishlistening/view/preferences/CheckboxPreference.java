/*
 * Binds a checkbox row to one boolean in AppPreferences, chosen by the row's key. init loads the
 * stored value into isSelected. onBindViewHolder shows it and attaches a listener that writes
 * every change back. A tap anywhere on the row toggles the box, so the same listener runs. Four of
 * the keys also register a changed key with SettingsActivity.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import app.res2.AppPreferences;

public class CheckboxPreference extends BasePreference {
    /**
     * Copy of the stored value. It is read in init, updated by the checkbox listener, and used by
     * onBindViewHolder to restore the box.
     */
    protected boolean isSelected;
    /**
     * The box from the most recent bind. It is set only in onBindViewHolder and toggled by the
     * click listener.
     */
    private CheckBox checkBox;

    /**
     * For rows built in code. The key must be set before init runs, because init switches on it.
     */
    public CheckboxPreference(Context context, String key) {
        super(context);
        setKey(key);
        init();
    }

    public CheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_checkbox);
        init();
    }

    /**
     * A key not listed here leaves isSelected at false, and the bind listener never saves it.
     */
    private void init() {
        setWidgetLayoutResource(R.layout.preference_checkbox);

        AppPreferences appPreferences = AppPreferences.getInstance();

        switch (getKey()) {
            case "transcripthightlight":
                isSelected = appPreferences.isTranscriptHighlight();
                break;
            case "keepscreenon":
                isSelected = appPreferences.isKeepScreenOn();
                break;
            case "receivenotification":
                isSelected = appPreferences.isReceiveNotification();
                break;
            case "autoopentranscript":
                isSelected = appPreferences.isAutoOpenTranscript();
                break;
            case "useonlywifi":
                isSelected = appPreferences.isUseOnlyWifi();
                break;
            case "picturedictionary":
                isSelected = appPreferences.isPictureDictionary();
                break;
            case "randomonnext":
                isSelected = appPreferences.isRandomOnNext();
                break;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Toggling the view fires the checked-change listener set in onBindViewHolder,
                // which updates isSelected and stores the new value.
                checkBox.setChecked(!checkBox.isChecked());
                return true;
            }
        };
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        checkBox = (CheckBox) holder.findViewById(R.id.checkbox_preference_checkbox);
        if (checkBox != null) {
            // The previous row's listener is removed and the state applied before this bind's
            // listener is attached, so that restoring it does not count as a user change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(isSelected);

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppPreferences appPreferences = AppPreferences.getInstance();
                isSelected = isChecked;
                // Keys passed to addChangedKey are picked up by SettingsActivity.
                // autoopentranscript, receivenotification and randomonnext only store the value.
                switch (getKey()) {
                    case "transcripthightlight":
                        appPreferences.setTranscriptHighlight(isChecked);
                        SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.transcript);
                        break;
                    case "keepscreenon":
                        appPreferences.setKeepScreenOn(isChecked);
                        SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.keepScreenOn);
                        break;
                    case "receivenotification":
                        appPreferences.setReceiveNotification(isChecked);
                        break;
                    case "autoopentranscript":
                        appPreferences.setAutoOpenTranscript(isChecked);
                        break;
                    case "useonlywifi":
                        appPreferences.setUseOnlyWifi(isChecked);
                        SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.useWifiOnly);
                        break;
                    case "picturedictionary":
                        appPreferences.setPictureDictionary(isChecked);
                        SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.pictureDictionary);
                        break;

                    case "randomonnext":
                        appPreferences.setRandomOnNext(isChecked);
                        break;
                }
            });

        }
    }
}
