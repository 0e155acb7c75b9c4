package fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.obmelio.englishlistening.R;

/**
 * The settings screen hosted by SettingsActivity. Each preference saves its own value through
 * AppPreferences when the user changes it.
 */
public class PreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
