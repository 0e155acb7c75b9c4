/*
 * Checks AppPreferences' per-theme transcript text colours. A value written under the night-mode
 * key is read back by the night getter, while the light and blur getters, with nothing stored,
 * give black.
 */
package app.res2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings kept in SharedPreferences: the colours kept per theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {
    private AppPreferences preferences;

    @Before
    public void setUp() {
        AppPreferences.init(RuntimeEnvironment.getApplication());
        preferences = AppPreferences.getInstance();
        // The store is cleared so values left by earlier tests cannot change the defaults checked
        // below.
        preferences.getPreferences().edit().clear().commit();
    }

    @Test
    public void transcriptColoursAreKeptPerTheme() {
        // The colour chooser stores under the key with the theme's suffix.
        preferences.getPreferences().edit().putInt("transcriptcolornormal.nightmode", Color.YELLOW).commit();
        assertEquals(Color.YELLOW, preferences.getNightTranscriptTextColor());
        // Nothing is stored for these themes, so black is their default.
        assertEquals(Color.BLACK, preferences.getLightTranscriptTextColor());
        assertEquals(Color.BLACK, preferences.getBlurTranscriptTextColor());
    }
}
