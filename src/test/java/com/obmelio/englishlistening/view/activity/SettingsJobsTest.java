/*
 * Robolectric tests that start the whole app and go through its drawer into the settings, about,
 * donate and rating screens, the list and transcript ads, and a developer-mode tool that writes
 * media durations. The helpers turn the intent the main screen last started into a running
 * activity (follow), find a preference's row by adapter position (row), and pick an entry in the
 * latest radio-list dialog (choose). Each of these runs the main looper forward one second (idle)
 * before the next step. The AppPreferences singleton and the static DeveloperMode flag outlive a
 * test, so both are reset before and after every test.
 */
package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.adapter.BaseAdAdapter;
import app.adapter.CourseListAdapter;
import app.adapter.EpisodeAdapter;
import app.ads.AdManager;
import app.data.ObjectBoxTestRunner;
import app.res2.AppPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;

import debug.DeveloperMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings, about, donate, rating request, ads and developer mode (J31–J36), from the drawer of
 * the started app.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /**
     * Keys that these tests write: the fallback test sets the seven list keys and purchased, the
     * settings test sets fontsizetranscript, and the five-tap test sets developermode.
     */
    private static final String[] TOUCHED = {"purchased", "developermode", "fontsizetranscript", "typeface",
            "linespacing", "transcriptpadding", "mainlistitemstyle", "defaulttranslator", "copydata"};

    /** The preferences outlive a test (AppPreferences is made once per run): these start and end unset. */
    @Before
    @After
    public void clearTouchedPreferences() {
        // The singleton may not exist yet, for example before the first AppScreen.start of the
        // run, and then there is nothing to clear.
        if (AppPreferences.getInstance() != null) {
            SharedPreferences.Editor editor = AppPreferences.getInstance().getPreferences().edit();
            for (String key : TOUCHED) {
                editor.remove(key);
            }
            // commit writes synchronously, so the next test reads the cleared values.
            editor.commit();
        }
        // Reset together with the stored key, so a test that turned developer mode on does not
        // pass it to the next one.
        DeveloperMode.enabled = false;
    }

    /** Starts the activity the main screen asked for, as Android would. */
    private static <T extends Activity> T follow(AppScreen screen, Class<T> type) {
        // getNextStartedActivity removes the recorded intent and returns null when none was
        // started; that null fails with the message below.
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, and idle then lets the work those steps
        // posted run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Robolectric's main looper is paused; idleFor moves its clock on one second and runs
        // every task due by then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row of a preference, scrolled into view. */
    private static View row(SettingsActivity settings, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.preferences_content);
        RecyclerView list = fragment.getListView();
        // The adapter of a preference list implements PreferencePositionCallback, which maps a key
        // to its row. The list is scrolled first because findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickPreference(SettingsActivity settings, String key) {
        row(settings, key).performClick();
        idle();
    }

    /** Clicks the list row that shows the text (plays a lesson on the home list). */
    private static void clickRow(AppScreen screen, String text) throws InterruptedException {
        View row = screen.withText(text);
        // Goes up from the TextView to the nearest ancestor that has a click listener, which is
        // the list row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        screen.settle();
    }

    /** Picks a row of the radio list in the dialog shown last and confirms it. */
    private static void choose(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getRecyclerView();
        // Idling first lets the dialog's list lay out its rows before they are read.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (View view : AppScreen.all(row, TextView.class)) {
                // contentEquals compares characters, so a styled CharSequence still matches the
                // plain text.
                if (text.contentEquals(((TextView) view).getText())) {
                    row.performClick();
                }
            }
        }
        // The positive button confirms, and only then is the picked entry stored.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static String checkboxChoices() {
        AppPreferences preferences = AppPreferences.getInstance();
        // Gives a string such as "[true, false, false, true, false, false]", a snapshot of the six
        // checkbox settings that can be compared in one assertion.
        return Arrays.asList(preferences.isTranscriptHighlight(), preferences.isAutoOpenTranscript(),
                preferences.isPictureDictionary(), preferences.isKeepScreenOn(), preferences.isRandomOnNext(),
                preferences.isUseOnlyWifi()).toString();
    }

    @Test
    public void settingsScreenStoresAChoiceThatTheMainScreenApplies() throws Exception {
        AppScreen screen = AppScreen.start();
        clickRow(screen, "Checking In at the Airport");
        float before = screen.withText("afternoon.").getTextSize();
        // Drawer item 7 starts SettingsActivity, which follow checks.
        screen.activity.selectDrawerItem(7);
        SettingsActivity settings = follow(screen, SettingsActivity.class);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.preferences_content);
        for (String key : new String[]{"fontsizetranscript", "typeface", "linespacing", "transcriptpadding",
                "transcripthightlight", "autoopentranscript", "transcriptcolornormal", "transcriptbackgroundcolornormal",
                "transcriptbackgroundcolorfocusing1", "defaulttranslator", "fontsizetranslator", "copydata",
                "picturedictionary", "mainlistitemstyle", "keepscreenon", "randomonnext", "useonlywifi", "dns",
                "checkconnection", "datafolderonsdcard", "deleteappfolder", "headsetunplug", "headsetbuttonpress1",
                "headsetbuttonpress2", "headsetbuttonpress3", "headsetbuttonpress4", "headsetbuttonpress5",
                "headsetbuttonpress6"}) {
            // Every listed key must have a preference on the settings screen; the key is the
            // failure message.
            assertNotNull(key, fragment.findPreference(key));
        }
        // Scrolled row by row, recycled checkbox rows leave every stored choice as it was.
        String choices = checkboxChoices();
        for (String key : new String[]{"transcripthightlight", "autoopentranscript", "picturedictionary", "keepscreenon",
                "randomonnext", "useonlywifi"}) {
            // Binding each row scrolls the list, and the rows that scroll off are recycled and
            // bound again. The assertion below shows that this binding writes no setting.
            row(settings, key);
        }
        assertEquals(choices, checkboxChoices());

        clickPreference(settings, "fontsizetranscript");
        choose("Huge");

        // The stored value is the label "Huge".
        assertEquals("Huge", AppPreferences.getInstance().getTranscriptFontSize());
        // The change is recorded as a transcript key for the main screen to act on.
        assertTrue(SettingsActivity.getChangedKeys().contains(SettingsActivity.PreferenceKey.transcript));
        // Back on the main screen, which applies the recorded change to the paused lesson's transcript.
        settings.finish();
        // Pausing and resuming the main activity copies what Android does after settings finishes.
        // On resume the recorded keys are used up, as the empty set shows, and the transcript text
        // gets larger.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen.activity);
        screen.settle();
        assertTrue(SettingsActivity.getChangedKeys().isEmpty());
        assertTrue(screen.withText("afternoon.").getTextSize() > before);
    }

    @Test
    public void aboutPageAndFaqOpenTheirPages() throws Exception {
        AppScreen screen = AppScreen.start();
        // Drawer item 13 starts AboutActivity.
        screen.activity.selectDrawerItem(13);
        AboutActivity about = follow(screen, AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_version_about_activity)).getText().toString());

        about.findViewById(R.id.txt_rate_us_about_activity).performClick();
        // Rate-us starts a market URI for the app's own package.
        assertEquals("market://details?id=com.obmelio.englishlistening", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.txt_fanpage_about_activity).performClick();
        // The Facebook page and the web site the metadata names.
        assertEquals(AppScreen.server().getBaseUrl() + "/web/page", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.txt_website_about_activity).performClick();
        assertEquals(AppScreen.server().getBaseUrl() + "/web/", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.btn_share_about_activity).performClick();
        // Share starts a chooser, and EXTRA_INTENT carries the real share intent, whose text ends
        // with the store link.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + about.getString(R.string.app_google_play)));

        // Drawer item 15 is not a screen of the app: it opens the FAQ link with ACTION_VIEW.
        screen.activity.selectDrawerItem(15);
        Intent faq = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(screen.activity.getString(R.string.link_faq), faq.getDataString());
    }

    @Test
    public void donateWithoutAStoreOffersNothingAndStaysWithAds() throws Exception {
        AppScreen screen = AppScreen.start();
        // Drawer item 9 starts DonateActivity.
        screen.activity.selectDrawerItem(9);
        DonateActivity donate = follow(screen, DonateActivity.class);
        screen.settle();

        View button = donate.findViewById(R.id.btn_donate_donate_activity);
        // With no products loaded, the button stays disabled, a click does nothing, the spinner
        // has zero entries and ad-free stays off.
        assertFalse(button.isEnabled());
        button.performClick();
        assertEquals(0, ((Spinner) donate.findViewById(R.id.spinner_donate_activity)).getCount());
        assertFalse(AppPreferences.getInstance().isAdFree());

        // Back on the main screen, which refreshes its page for the returning donate screen.
        donate.onBackPressed();
        // receiveResult delivers onActivityResult to the main screen with RESULT_CANCELED, as a
        // return from donate would.
        shadowOf(screen.activity).receiveResult(donate.getIntent(), Activity.RESULT_CANCELED, null);
        // settle returns the texts on screen, so the home list has to show its lesson again.
        assertTrue(screen.settle().contains("Checking In at the Airport"));
    }

    @Test
    public void rateItemAndReviewRequestEndInTheStorePage() throws Exception {
        AppScreen screen = AppScreen.start();
        // Drawer item 11 starts the store page directly.
        screen.activity.selectDrawerItem(11);
        assertEquals("market://details?id=com.obmelio.englishlistening",
                shadowOf(screen.activity).getNextStartedActivity().getDataString());

        // After settling, the review request also ends in a market intent for the same package.
        AboutActivity.requestInAppReview(screen.activity);
        screen.settle();
        assertEquals("market://details?id=com.obmelio.englishlistening",
                shadowOf(screen.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void listsAndTranscriptAskForAdsAndDropTheRowsNoneFills() throws Exception {
        AppScreen screen = AppScreen.start();
        // Three course lists are expected, each with its ad row removed.
        assertEquals(3, assertAdGivenUp(screen, CourseListAdapter.class, true));
        clickRow(screen, "Checking In at the Airport");
        // The transcript keeps its (empty) slot until its next load: its row follows showAds then.
        assertEquals(1, assertAdGivenUp(screen, EpisodeAdapter.class, false));
        // adMobAttempts is private and read by reflection; a count above zero shows that ads were
        // requested.
        assertTrue((int) ReflectionHelpers.getField(AdManager.getInstance(), "adMobAttempts") > 0);
    }

    /** AdContainerCache gave up on the ad row of each list of the type and told its adapter; returns how many lists. */
    private static int assertAdGivenUp(AppScreen screen, Class<?> type, boolean rowDropped) {
        int lists = 0;
        for (RecyclerView list : AppScreen.all(screen.root, RecyclerView.class)) {
            if (type.isInstance(list.getAdapter())) {
                lists++;
                // Both flags are private adapter fields: adFailed is set and showAds cleared once
                // the ad row is given up.
                assertTrue((boolean) ReflectionHelpers.getField(list.getAdapter(), "adFailed"));
                assertFalse((boolean) ReflectionHelpers.getField(list.getAdapter(), "showAds"));
                // rowDropped is part of the loop condition, so false skips the row check entirely.
                for (int i = 0; rowDropped && i < list.getChildCount(); i++) {
                    // Rows are compared by the simple name of their holder class, because
                    // AdViewHolder is not imported.
                    assertFalse(list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName().equals("AdViewHolder"));
                }
            }
        }
        return lists;
    }

    @Test
    public void fiveTapsOpenTheDurationToolWhichWritesDurations() throws Exception {
        // Two entries are written under mediadurations before the app starts, each with a duration
        // of zero.
        DatabaseReference durations = FirebaseDatabase.getInstance().getReference("mediadurations");
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", "Buying Fruit at the Market");
        entry.put("duration", 0);
        durations.child("l-01").setValue(entry);
        // The tool walks the entries one at a time; one whose media cannot be played, walked
        // first, is passed over.
        entry.put("name", "no such media");
        // Keys sort by string, so l-00 comes before l-01.
        durations.child("l-00").setValue(entry);

        AppScreen screen = AppScreen.start();
        // The switcher shows the account panel that holds the label tapped below.
        screen.activity.findViewById(R.id.img_drawer_account_header_switcher).performClick();
        screen.settle();
        View label = screen.activity.findViewById(R.id.txt_enable_blur_theme_account_manager);
        // Five taps turn developer mode on, and the sixth tap starts MediaDurationGetter.
        for (int i = 0; i < 5; i++) {
            label.performClick();
        }
        assertTrue(AppPreferences.getInstance().getPreferences().getBoolean("developermode", false));
        label.performClick();
        follow(screen, MediaDurationGetter.class);

        // A one-element array lets the anonymous listener hand its value back.
        final long[] written = new long[1];
        // Polls up to 100 times, 200 ms apart (about 20 seconds), and stops once l-01 has a
        // non-zero duration. idle runs the listener callbacks posted to the main looper.
        for (int i = 0; i < 100 && written[0] == 0; i++) {
            Thread.sleep(200);
            durations.child("l-01").child("duration").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The database returns whole numbers as a Number, so longValue gives the
                    // milliseconds.
                    written[0] = ((Number) snapshot.getValue()).longValue();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
            idle();
        }
        // The stand-in's audio of the lesson's transcript lasts some twenty seconds.
        assertTrue(String.valueOf(written[0]), written[0] > 15000 && written[0] < 40000);
    }

    /** Branches: stored values outside a list fall back to one of its entries; ad-free asks for no ad. */
    @Test
    public void storedValuesOutsideTheListsShowTheirFallbacksAndAdFreeAsksForNoAd() throws Exception {
        // Each key is paired with the entry its row should show when the stored value is in none
        // of its lists.
        String[][] fallbacks = {{"fontsizetranscript", "Small"}, {"typeface", "Sans Serif"}, {"linespacing", "None"},
                {"transcriptpadding", "Medium"}, {"mainlistitemstyle", "Normal"}, {"defaulttranslator", "Online Dictionary"},
                {"copydata", "By word"}};
        SharedPreferences.Editor editor = AppPreferences.getInstance().getPreferences().edit();
        for (String[] fallback : fallbacks) {
            // "Gigantic" matches no list entry, so every row has to show its fallback.
            editor.putString(fallback[0], "Gigantic");
        }
        // purchased marks the app ad-free, and the one commit writes all the puts above.
        editor.putBoolean("purchased", true).commit();

        AppScreen screen = AppScreen.start();
        clickRow(screen, "Checking In at the Airport");
        // Ad-free means no ad request is made at all.
        assertEquals(0, (int) ReflectionHelpers.getField(AdManager.getInstance(), "adMobAttempts"));
        for (RecyclerView list : AppScreen.all(screen.root, RecyclerView.class)) {
            if (list.getAdapter() instanceof BaseAdAdapter) {
                assertFalse((boolean) ReflectionHelpers.getField(list.getAdapter(), "showAds"));
            }
            if (list.getAdapter() instanceof EpisodeAdapter) {
                // The transcript list reserves no ad rows at its top.
                assertEquals(0, (int) ReflectionHelpers.getField(list.getAdapter(), "topAdCount"));
            }
        }

        screen.activity.selectDrawerItem(7);
        SettingsActivity settings = follow(screen, SettingsActivity.class);
        for (String[] fallback : fallbacks) {
            TextView shown = row(settings, fallback[0]).findViewById(R.id.txt_preference_text);
            // The key is the message, so a failure shows which preference showed the wrong
            // fallback.
            assertEquals(fallback[0], fallback[1], shown.getText().toString());
        }
    }
}
