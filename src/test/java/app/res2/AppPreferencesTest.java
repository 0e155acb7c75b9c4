package app.res2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import org.robolectric.RuntimeEnvironment;
import com.obmelio.englishlistening.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings kept in SharedPreferences: defaults, the theme, and the colours kept per theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {
    private AppPreferences preferences;

    @Before
    public void setUp() {
        AppPreferences.init(RuntimeEnvironment.getApplication());
        preferences = AppPreferences.getInstance();
        preferences.getPreferences().edit().clear().commit();
    }

    @Test
    public void unsetSettingsReadTheirDefaults() {
        assertEquals(R.style.AppTheme_Day, preferences.getThemeStyle());
        assertEquals(3500, preferences.getDelayMillis());
        assertEquals(false, preferences.isExternalStorageEnabled());
        // With no theme loaded yet the transcript text falls back to black.
        assertEquals(Color.BLACK, preferences.getLightTranscriptTextColor());
    }

    @Test
    public void themeIsStoredAndReadBackUnderEveryName() {
        preferences.setTheme(R.style.AppTheme_Night);
        assertEquals(R.style.AppTheme_Night, preferences.getThemeResId());
        assertEquals(R.style.AppTheme_Night, preferences.getThemeStyle());
        preferences.setTheme(R.style.AppTheme_Blur);
        assertEquals(R.style.AppTheme_Blur, preferences.getTheme());
    }

    @Test
    public void transcriptColoursAreKeptPerTheme() {
        // The colour chooser stores under the key with the theme's suffix.
        preferences.getPreferences().edit().putInt("transcriptcolornormal.nightmode", Color.YELLOW).commit();
        assertEquals(Color.YELLOW, preferences.getNightTranscriptTextColor());
        assertEquals(Color.BLACK, preferences.getLightTranscriptTextColor());
        assertEquals(Color.BLACK, preferences.getBlurTranscriptTextColor());
    }
}
