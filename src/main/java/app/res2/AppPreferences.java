/*
 * Wraps the default SharedPreferences in typed getters and setters. Each setter writes one key
 * through apply, and each getter reads it with a default taken from a constant or from a
 * preference class's option array. init must run first to build the single instance and copy the
 * stored developer-mode flag into DeveloperMode.enabled; getInstance only returns what init made.
 * Many methods are aliases that forward to another accessor, so both names share one key.
 * Transcript colours come in two layers: raw stored ints, and theme-aware getters that replace 0
 * with a ColorPreference default.
 */
package app.res2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.preferences.ColorPreference;
import com.obmelio.englishlistening.view.preferences.CopyDataPreference;
import com.obmelio.englishlistening.view.preferences.DefaultTranslatorPreference;
import com.obmelio.englishlistening.view.preferences.FontSizePreference;
import com.obmelio.englishlistening.view.preferences.FontTypePreference;
import com.obmelio.englishlistening.view.preferences.LineSpacingPreference;
import com.obmelio.englishlistening.view.preferences.MainListItemStylePreference;
import com.obmelio.englishlistening.view.preferences.TranscriptPaddingLeftRightPreference;

import java.util.Locale;

import debug.DeveloperMode;

/**
 * The user's settings, kept in the default SharedPreferences. Keys shown in the settings screen
 * use the screen's own keys (for example "keepscreenon"); the transcript colours are stored per
 * theme under "&lt;key&gt;.daymode", ".nightmode" or ".blurmode", as the colour chooser writes them.
 */
public class AppPreferences {

    /**
     * Key names must match the preference screen and the data already stored, because a renamed
     * key reads as unset and returns its default.
     */
    private static final String KEY_DATA_ON_SD_CARD = "datafolderonsdcard";
    private static final String KEY_REWIND_TIME = "rewindtime";
    private static final String KEY_LAST_SESSION = "lastsession";
    private static final String KEY_PLAYBACK_SPEED = "playbackspeed";
    private static final String KEY_REPEAT = "repeat";
    private static final String KEY_RANDOM_ON_NEXT = "randomonnext";
    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_DEFAULT_TRANSLATOR = "defaulttranslator";
    private static final String KEY_COPY_DATA = "copydata";
    private static final String KEY_THEME = "theme";
    private static final String KEY_LAST_DRAWER_ITEM = "lastdraweritem";
    private static final String KEY_FIRST_LAUNCH = "firstlaunch";
    private static final String KEY_KEEP_SCREEN_ON = "keepscreenon";
    private static final String KEY_SHOW_PANEL_HINT = "showpanelhint";
    private static final String KEY_SWIPE_HINT = "swipehint";
    private static final String KEY_SWIPE_HINT_SEEN = "swipehintseen";
    private static final String KEY_DRAG_HINT = "draghint";
    private static final String KEY_DEVELOPER_MODE = "developermode";
    private static final String KEY_LINE_SPACING = "linespacing";
    private static final String KEY_MAIN_LIST_ITEM_STYLE = "mainlistitemstyle";
    private static final String KEY_TRANSCRIPT_PADDING = "transcriptpadding";
    private static final String KEY_TYPEFACE = "typeface";
    private static final String KEY_FONT_SIZE_TRANSCRIPT = "fontsizetranscript";
    private static final String KEY_FONT_SIZE_TRANSLATOR = "fontsizetranslator";
    private static final String KEY_TRANSCRIPT_HIGHLIGHT = "transcripthightlight";
    private static final String KEY_AUTO_OPEN_TRANSCRIPT = "autoopentranscript";
    private static final String KEY_RECEIVE_NOTIFICATION = "receivenotification";
    private static final String KEY_USE_ONLY_WIFI = "useonlywifi";
    private static final String KEY_PICTURE_DICTIONARY = "picturedictionary";
    private static final String KEY_AUTO_SCROLL = "autoscroll";
    private static final String KEY_DNS_GUIDE_SHOWN = "dnsguideshown";
    private static final String KEY_FROM_LANGUAGE = "fromlanguage";
    private static final String KEY_TO_LANGUAGE = "tolanguage";
    private static final String KEY_PAUSE_ON_TRANSLATE = "pauseontranslate";
    private static final String KEY_PLAYER_WAS_PLAYING = "playerwasplaying";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";

    /**
     * Base names of the per-theme colour keys. A full key is a base plus one MODE_ suffix, for
     * example transcriptcolornormal + .daymode.
     */
    private static final String COLOR_TRANSCRIPT_NORMAL = "transcriptcolornormal";
    private static final String COLOR_BACKGROUND_NORMAL = "transcriptbackgroundcolornormal";
    private static final String COLOR_BACKGROUND_FOCUSING = "transcriptbackgroundcolorfocusing1";
    private static final String MODE_DAY = ".daymode";
    private static final String MODE_NIGHT = ".nightmode";
    private static final String MODE_BLUR = ".blurmode";

    /**
     * Words stored under KEY_THEME; getTheme and setTheme translate between them and the style
     * resource ids.
     */
    private static final String THEME_DAY = "day";
    private static final String THEME_NIGHT = "night";
    private static final String THEME_BLUR = "blur";

    /**
     * Rewind step returned when nothing is stored: 3500 ms, that is 3.5 seconds.
     */
    private static final int DEFAULT_REWIND_TIME = 3500;

    /**
     * Set by the first init call; later init calls keep this instance and ignore their context.
     */
    private static AppPreferences instance;

    /**
     * Every accessor reads and writes through this single store.
     */
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // Uses the application context so the instance, which lives as long as the process,
        // doesn't keep an activity alive.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Must run before getInstance is used; also restores the developer-mode switch.
     */
    public static synchronized void init(Context context) {
        // Because of the null check, only the first call builds the instance and reads the
        // developer flag; later calls do nothing.
        if (instance == null) {
            instance = new AppPreferences(context);
            // Copies the saved flag into the static DeveloperMode.enabled, or false when it was
            // never stored.
            DeveloperMode.enabled = instance.preferences.getBoolean(KEY_DEVELOPER_MODE, false);
        }
    }

    /**
     * Null until init has run.
     */
    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * Exposes the underlying store, so other code can read or write any key directly, including
     * the ones these accessors use.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    private void putBoolean(String key, boolean value) {
        // Each put helper opens its own editor and applies it, so every setter commits one key.
        // Because apply updates the in-memory map at once, a getter called right afterwards
        // already sees the new value while the disk write finishes in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    // storage

    public boolean isExternalStorageEnabled() {
        return preferences.getBoolean(KEY_DATA_ON_SD_CARD, false);
    }

    public void setExternalStorageEnabled(boolean enabled) {
        putBoolean(KEY_DATA_ON_SD_CARD, enabled);
    }

    /**
     * isDataOnSdCard and setDataOnSdCard are aliases of the external-storage pair and share the
     * datafolderonsdcard key.
     */
    public boolean isDataOnSdCard() {
        return isExternalStorageEnabled();
    }

    public void setDataOnSdCard(boolean onSdCard) {
        setExternalStorageEnabled(onSdCard);
    }

    // playback

    /**
     * The rewind step of the headset controls, in milliseconds.
     */
    public int getRewindTime() {
        // Returns 3500 when unset. The value isn't range-checked, so whatever setRewindTime
        // stored, 0 or negative included, comes back.
        return preferences.getInt(KEY_REWIND_TIME, DEFAULT_REWIND_TIME);
    }

    public void setRewindTime(int millis) {
        putInt(KEY_REWIND_TIME, millis);
    }

    public int getDelayMillis() {
        // getDelayMillis is another name for the rewind step and reads the same key.
        return getRewindTime();
    }

    /**
     * The key of the item played last; RSS episodes carry the service's RSS prefix.
     */
    public String getLastSession() {
        // Returns null when nothing has been played yet, so callers must handle a missing session;
        // getCurrentKey returns the same value.
        return preferences.getString(KEY_LAST_SESSION, null);
    }

    public void setLastSession(String session) {
        putString(KEY_LAST_SESSION, session);
    }

    public String getCurrentKey() {
        return getLastSession();
    }

    public float getPlaybackSpeed() {
        // 1f is normal speed and is returned when no speed was saved; the stored float has no
        // bounds.
        return preferences.getFloat(KEY_PLAYBACK_SPEED, 1f);
    }

    public void setPlaybackSpeed(float speed) {
        preferences.edit().putFloat(KEY_PLAYBACK_SPEED, speed).apply();
    }

    public boolean isRepeat() {
        return preferences.getBoolean(KEY_REPEAT, false);
    }

    public void setRepeat(boolean repeat) {
        putBoolean(KEY_REPEAT, repeat);
    }

    public boolean isRepeatOne() {
        // isRepeatOne reads the same repeat key, so there is no separate repeat-one setting.
        return isRepeat();
    }

    public boolean isRandomOnNext() {
        return preferences.getBoolean(KEY_RANDOM_ON_NEXT, false);
    }

    public void setRandomOnNext(boolean random) {
        putBoolean(KEY_RANDOM_ON_NEXT, random);
    }

    public boolean isShuffle() {
        // isShuffle reads the same randomonnext key as isRandomOnNext.
        return isRandomOnNext();
    }

    public boolean isAutoScroll() {
        return preferences.getBoolean(KEY_AUTO_SCROLL, true);
    }

    public void setAutoScroll(boolean autoScroll) {
        putBoolean(KEY_AUTO_SCROLL, autoScroll);
    }

    // purchase: buying, a promo code and a premium profile all set the same flag

    public boolean isPurchased() {
        return preferences.getBoolean(KEY_PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        putBoolean(KEY_PURCHASED, purchased);
    }

    public boolean isAdFree() {
        // isAdFree and setAdsDisabled read and write this same purchased key, so ad-free and
        // purchased are one state.
        return isPurchased();
    }

    /** The compact list style, which the user picks in MainListItemStylePreference. */
    public boolean isPublicAccess() {
        // True only when the stored style equals the second entry of typeNames; the default style,
        // the first entry, gives false.
        return MainListItemStylePreference.typeNames[1].equals(getMainListItemStyle());
    }

    public void setAdsDisabled(boolean disabled) {
        setPurchased(disabled);
    }

    // translator

    public String getDefaultTranslator() {
        // Defaults to the first entry of DefaultTranslatorPreference.typeNames. The result is one
        // of those names only if the setter was given one; getTranslatorType returns the same
        // value.
        return preferences.getString(KEY_DEFAULT_TRANSLATOR, DefaultTranslatorPreference.typeNames[0]);
    }

    public void setDefaultTranslator(String translator) {
        putString(KEY_DEFAULT_TRANSLATOR, translator);
    }

    public String getTranslatorType() {
        return getDefaultTranslator();
    }

    public String getCopyData() {
        // Defaults to CopyDataPreference's first option; getCopyDataType returns the same value.
        return preferences.getString(KEY_COPY_DATA, CopyDataPreference.typeNames[0]);
    }

    public void setCopyData(String copyData) {
        putString(KEY_COPY_DATA, copyData);
    }

    public String getCopyDataType() {
        return getCopyData();
    }

    /**
     * ISO 639-1 code of the language translated from; English unless chosen otherwise.
     */
    public String getFromLanguage() {
        return preferences.getString(KEY_FROM_LANGUAGE, "en");
    }

    public void setFromLanguage(String language) {
        putString(KEY_FROM_LANGUAGE, language);
    }

    /**
     * ISO 639-1 code of the language translated into; the device language unless chosen otherwise.
     */
    public String getToLanguage() {
        // The default is evaluated on each call, so until a language is saved the result follows
        // the current device locale, for example de once the device is switched to German.
        return preferences.getString(KEY_TO_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public void setToLanguage(String language) {
        putString(KEY_TO_LANGUAGE, language);
    }

    public String getSourceLanguage() {
        // getSourceLanguage and getTargetLanguage are aliases of the from and to languages.
        return getFromLanguage();
    }

    public String getTargetLanguage() {
        return getToLanguage();
    }

    public boolean isPauseOnTranslate() {
        return preferences.getBoolean(KEY_PAUSE_ON_TRANSLATE, false);
    }

    public void setPlayerWasPlaying(boolean wasPlaying) {
        putBoolean(KEY_PLAYER_WAS_PLAYING, wasPlaying);
    }

    public boolean isPictureDictionary() {
        // The picture dictionary is on by default, and isPictureDictionaryEnabled returns the same
        // value.
        return preferences.getBoolean(KEY_PICTURE_DICTIONARY, true);
    }

    public void setPictureDictionary(boolean enabled) {
        putBoolean(KEY_PICTURE_DICTIONARY, enabled);
    }

    public boolean isPictureDictionaryEnabled() {
        return isPictureDictionary();
    }

    // theme

    /**
     * The theme style: R.style.AppTheme_Day (default), AppTheme_Night or AppTheme_Blur.
     */
    public int getTheme() {
        // The theme is stored as a word rather than a resource id. Any unknown or missing word
        // maps to the day style, so a stored "dark" returns AppTheme_Day.
        String theme = preferences.getString(KEY_THEME, THEME_DAY);
        if (THEME_NIGHT.equals(theme)) {
            return R.style.AppTheme_Night;
        } else if (THEME_BLUR.equals(theme)) {
            return R.style.AppTheme_Blur;
        }
        return R.style.AppTheme_Day;
    }

    public void setTheme(int themeResId) {
        String theme;
        // Any id other than Night or Blur is saved as day, so passing an unrelated style id
        // selects the day theme.
        if (themeResId == R.style.AppTheme_Night) {
            theme = THEME_NIGHT;
        } else if (themeResId == R.style.AppTheme_Blur) {
            theme = THEME_BLUR;
        } else {
            theme = THEME_DAY;
        }
        putString(KEY_THEME, theme);
    }

    public int getThemeRes() {
        // getThemeRes, getThemeResId and getThemeStyle all return getTheme's result.
        return getTheme();
    }

    public int getThemeResId() {
        return getTheme();
    }

    public int getThemeStyle() {
        return getTheme();
    }

    // screens and hints

    public int getLastDrawerItem(int defaultItem) {
        // The caller supplies the default, which is returned until setLastDrawerItem has run once.
        return preferences.getInt(KEY_LAST_DRAWER_ITEM, defaultItem);
    }

    public void setLastDrawerItem(int item) {
        putInt(KEY_LAST_DRAWER_ITEM, item);
    }

    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is stored.
        return preferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        putBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }

    public boolean isKeepScreenOn() {
        // Keep-screen-on is off by default, while the panel hint is shown by default.
        return preferences.getBoolean(KEY_KEEP_SCREEN_ON, false);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        putBoolean(KEY_KEEP_SCREEN_ON, keepScreenOn);
    }

    public boolean isShowPanelHint() {
        return preferences.getBoolean(KEY_SHOW_PANEL_HINT, true);
    }

    public void setShowPanelHint(boolean show) {
        putBoolean(KEY_SHOW_PANEL_HINT, show);
    }

    public boolean isSwipeHintEnabled() {
        return preferences.getBoolean(KEY_SWIPE_HINT, true);
    }

    public boolean isSwipeHintSeen() {
        return preferences.getBoolean(KEY_SWIPE_HINT_SEEN, false);
    }

    public boolean isDragHintEnabled() {
        // The drag hint defaults to on, and the DNS guide counts as not shown until
        // setDnsGuideShown(true) is stored.
        return preferences.getBoolean(KEY_DRAG_HINT, true);
    }

    public void setDragHintEnabled(boolean enabled) {
        putBoolean(KEY_DRAG_HINT, enabled);
    }

    public boolean isDnsGuideShown() {
        return preferences.getBoolean(KEY_DNS_GUIDE_SHOWN, false);
    }

    public void setDnsGuideShown(boolean shown) {
        putBoolean(KEY_DNS_GUIDE_SHOWN, shown);
    }

    public void setDeveloperMode(boolean enabled) {
        // This writes only the stored flag. init reads it into DeveloperMode.enabled, so this call
        // alone doesn't change the static flag in the running process.
        putBoolean(KEY_DEVELOPER_MODE, enabled);
    }

    public String getMainListItemStyle() {
        // Defaults to the first list style; isPublicAccess compares the stored value against the
        // second.
        return preferences.getString(KEY_MAIN_LIST_ITEM_STYLE, MainListItemStylePreference.typeNames[0]);
    }

    public void setMainListItemStyle(String style) {
        putString(KEY_MAIN_LIST_ITEM_STYLE, style);
    }

    // check boxes

    public boolean isTranscriptHighlight() {
        // Highlighting is on by default.
        return preferences.getBoolean(KEY_TRANSCRIPT_HIGHLIGHT, true);
    }

    public void setTranscriptHighlight(boolean highlight) {
        putBoolean(KEY_TRANSCRIPT_HIGHLIGHT, highlight);
    }

    /**
     * The transcript renderer's highlight switch, which is the transcript-highlight setting.
     */
    public boolean isWrapText() {
        return isTranscriptHighlight();
    }

    public boolean isAutoOpenTranscript() {
        return preferences.getBoolean(KEY_AUTO_OPEN_TRANSCRIPT, false);
    }

    public void setAutoOpenTranscript(boolean autoOpen) {
        putBoolean(KEY_AUTO_OPEN_TRANSCRIPT, autoOpen);
    }

    public boolean isReceiveNotification() {
        // Notifications default to on and Wi-Fi-only to off.
        return preferences.getBoolean(KEY_RECEIVE_NOTIFICATION, true);
    }

    public void setReceiveNotification(boolean receive) {
        putBoolean(KEY_RECEIVE_NOTIFICATION, receive);
    }

    public boolean isUseOnlyWifi() {
        return preferences.getBoolean(KEY_USE_ONLY_WIFI, false);
    }

    public void setUseOnlyWifi(boolean onlyWifi) {
        putBoolean(KEY_USE_ONLY_WIFI, onlyWifi);
    }

    // transcript text

    public String getLineSpacing() {
        // Defaults to the third spacing option (index 2) of LineSpacingPreference.types.
        return preferences.getString(KEY_LINE_SPACING, LineSpacingPreference.types[2]);
    }

    public void setLineSpacing(String spacing) {
        putString(KEY_LINE_SPACING, spacing);
    }

    public String getTranscriptPadding() {
        // Defaults to the second padding value (index 1).
        return preferences.getString(KEY_TRANSCRIPT_PADDING, TranscriptPaddingLeftRightPreference.values[1]);
    }

    public void setTranscriptPadding(String padding) {
        putString(KEY_TRANSCRIPT_PADDING, padding);
    }

    public String getTypeface() {
        // Defaults to the fifth typeface name (index 4); getTranscriptFont returns the same value.
        return preferences.getString(KEY_TYPEFACE, FontTypePreference.typeFaceNames[4]);
    }

    public void setTypeface(String typeface) {
        putString(KEY_TYPEFACE, typeface);
    }

    public String getTranscriptFont() {
        return getTypeface();
    }

    public String getTranscriptFontSize() {
        // Both font sizes default to the second entry (index 1) of FontSizePreference.fontSizes,
        // but they use separate keys, so changing one leaves the other as it was.
        return preferences.getString(KEY_FONT_SIZE_TRANSCRIPT, FontSizePreference.fontSizes[1]);
    }

    public void setTranscriptFontSize(String size) {
        putString(KEY_FONT_SIZE_TRANSCRIPT, size);
    }

    public String getTranscriptTextSize() {
        return getTranscriptFontSize();
    }

    public String getTranslatorFontSize() {
        return preferences.getString(KEY_FONT_SIZE_TRANSLATOR, FontSizePreference.fontSizes[1]);
    }

    public void setTranslatorFontSize(String size) {
        putString(KEY_FONT_SIZE_TRANSLATOR, size);
    }

    /**
     * The text size of the app's lists, which follows the translator font size setting.
     */
    public String getTextSizeOption() {
        return getTranslatorFontSize();
    }

    // transcript colours as stored by the colour chooser; 0 when unset

    public int getTranscriptColorNormalDay() {
        // The key is built by concatenation, for example transcriptcolornormal.daymode; there are
        // day, night and blur variants of text-normal and focusing, but only day and night of
        // background-normal.
        return preferences.getInt(COLOR_TRANSCRIPT_NORMAL + MODE_DAY, 0);
    }

    public int getTranscriptColorNormalNight() {
        return preferences.getInt(COLOR_TRANSCRIPT_NORMAL + MODE_NIGHT, 0);
    }

    public int getTranscriptColorNormalBlur() {
        return preferences.getInt(COLOR_TRANSCRIPT_NORMAL + MODE_BLUR, 0);
    }

    public int getTranscriptBackgroundNormalDay() {
        return preferences.getInt(COLOR_BACKGROUND_NORMAL + MODE_DAY, 0);
    }

    public int getTranscriptBackgroundNormalNight() {
        return preferences.getInt(COLOR_BACKGROUND_NORMAL + MODE_NIGHT, 0);
    }

    public int getTranscriptBackgroundFocusingDay() {
        return preferences.getInt(COLOR_BACKGROUND_FOCUSING + MODE_DAY, 0);
    }

    public int getTranscriptBackgroundFocusingNight() {
        return preferences.getInt(COLOR_BACKGROUND_FOCUSING + MODE_NIGHT, 0);
    }

    public int getTranscriptBackgroundFocusingBlur() {
        return preferences.getInt(COLOR_BACKGROUND_FOCUSING + MODE_BLUR, 0);
    }

    // the same colours for the transcript view, with the theme defaults when unset

    private static int orDefault(int color, int defaultColor) {
        // 0 stands for unset, so a stored colour of 0 (fully transparent black) is replaced by the
        // default too. For example, orDefault(0, d) returns d, while orDefault(0xFF000000, d)
        // keeps opaque black.
        return color != 0 ? color : defaultColor;
    }

    public int getLightTranscriptTextColor() {
        // Each theme-aware getter pairs a raw getter with the matching ColorPreference default:
        // text-normal getters use the text default, and the background getters use the
        // normal-background default.
        return orDefault(getTranscriptColorNormalDay(), ColorPreference.getDefTranscriptcolornormal());
    }

    public int getNightTranscriptTextColor() {
        return orDefault(getTranscriptColorNormalNight(), ColorPreference.getDefTranscriptcolornormal());
    }

    public int getBlurTranscriptTextColor() {
        return orDefault(getTranscriptColorNormalBlur(), ColorPreference.getDefTranscriptcolornormal());
    }

    public int getLightBackgroundColor() {
        return orDefault(getTranscriptBackgroundNormalDay(), ColorPreference.getDefTranscriptbackgroundcolornormal());
    }

    public int getNightBackgroundColor() {
        return orDefault(getTranscriptBackgroundNormalNight(), ColorPreference.getDefTranscriptbackgroundcolornormal());
    }

    public int getLightTextColor() {
        // getLightTextColor, getNightTextColor and getBlurTextColor read the focusing-background
        // keys and fall back to the previous-focusing default.
        return orDefault(getTranscriptBackgroundFocusingDay(), ColorPreference.getDefTranscriptbackgroundcolorfocusingPrevious());
    }

    public int getNightTextColor() {
        return orDefault(getTranscriptBackgroundFocusingNight(), ColorPreference.getDefTranscriptbackgroundcolorfocusingPrevious());
    }

    public int getBlurTextColor() {
        return orDefault(getTranscriptBackgroundFocusingBlur(), ColorPreference.getDefTranscriptbackgroundcolorfocusingPrevious());
    }

    // account of the automatically created anonymous user

    public String getEmail() {
        // Returns null until setEmail has stored a value.
        return preferences.getString(KEY_EMAIL, null);
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }
}
