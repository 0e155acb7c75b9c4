/*
 * Keeps a static list of changed preference keys and a static reference to the most recently
 * created instance, and both are readable through static getters. A colour chosen in the dialog is
 * committed to shared preferences under the dialog's tag and recorded as a transcript change. The
 * colour is then shown on the ColorPreference whose key is the tag's part before the first '.'.
 */
package com.obmelio.englishlistening.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.preferences.ColorPreference;

import fragments.PreferencesFragment;

import java.util.ArrayList;

import app.res2.AppPreferences;

import app.base.BaseActivity;

/**
 * Hosts the preferences fragment and receives colour choices through onColorSelection.
 */
public class SettingsActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {
    public enum PreferenceKey {
        dnschanged,
        dnsIcon,
        useWifiOnly,
        transcript,
        translator,
        mainListItemStyle,
        keepScreenOn,
        defaultTranslator,
        pictureDictionary
    }

    private Toolbar toolbar;
    private PreferencesFragment preferencesFragment;
    /**
     * The list is created in the constructor, so addChangedKey and getChangedKeys need at least
     * one SettingsActivity to have been constructed. Otherwise they act on null.
     */
    private static ArrayList<PreferenceKey> changedKeys;
    private static SettingsActivity instance;

    public static void addChangedKey(PreferenceKey key) {
        // Duplicates are ignored, so the list holds each key at most once, in the order it was
        // first added.
        if (!changedKeys.contains(key)) {
            changedKeys.add(key);
        }
    }

    public SettingsActivity() {
        // The list is created only once and is shared by every later instance. Nothing in this
        // class empties it.
        if (changedKeys == null) {
            changedKeys = new ArrayList<PreferenceKey>();
        }
    }

    public static SettingsActivity getInstance() {
        return instance;
    }

    @Override
    public void onColorChooserDismissed(ColorChooserDialog dialog) {

    }

    public static ArrayList<PreferenceKey> getChangedKeys() {
        return changedKeys;
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, int color) {
        SharedPreferences.Editor editor = AppPreferences.getInstance().getPreferences().edit();
        // dialog.tag() is the preference key. The text before its first '.' names the
        // ColorPreference, so "abc.def" looks up "abc".
        editor.putInt(dialog.tag(), color);
        // commit writes synchronously, so the colour is stored before the preference view is
        // updated.
        editor.commit();
        // Every colour choice is recorded as a transcript change, whatever preference the dialog
        // belongs to.
        addChangedKey(PreferenceKey.transcript);
        // A tag without '.' is used whole, because split then returns a single element.
        ColorPreference colorPreference = (ColorPreference) preferencesFragment.findPreference(dialog.tag().split("\\.")[0]);
        colorPreference.setColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.setting_activity_title));
        preferencesFragment = new PreferencesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.preferences_content, preferencesFragment).commit();
        // getInstance returns null until the first onCreate.
        instance = this;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The toolbar's home arrow acts as back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
