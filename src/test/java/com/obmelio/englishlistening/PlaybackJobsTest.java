package com.obmelio.englishlistening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppPreferences;
import app.res2.AudioPlayer;
import app.model.Upload;
import app.util.LanguageDirection;

import util.AppFolderUtils;

import app.data.ObjectBoxTestRunner;

import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.view.activity.AppScreen;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlaybackJobsTest.PacedAudioTrack.class)
public class PlaybackJobsTest {

    /**
     * Robolectric's AudioTrack takes every byte at once and reports it all played, so ExoPlayer
     * "plays" a lesson in one step. This one plays as a device does: the head moves with the clock
     * (the looper's) while the track plays, and a write takes only what the buffer has room for.
     */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        private long written;
        private long played;
        private long lastMs = -1;

        private int frameBytes() {
            int format = track.getAudioFormat();
            int sample = format == AudioFormat.ENCODING_PCM_8BIT ? 1
                    : format == AudioFormat.ENCODING_PCM_FLOAT || format == AudioFormat.ENCODING_PCM_32BIT ? 4
                    : format == AudioFormat.ENCODING_PCM_24BIT_PACKED ? 3 : 2;
            return sample * track.getChannelCount();
        }

        private long head() {
            long now = SystemClock.uptimeMillis();
            if (lastMs >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                played = Math.min(written, played + (now - lastMs) * track.getSampleRate() / 1000);
            }
            lastMs = now;
            return played;
        }

        /** The tests step the clock a second at a time: the track holds two seconds at least. */
        private int room(int size) {
            long frames = Math.max(track.getBufferSizeInFrames(), 2 * track.getSampleRate());
            long free = (frames - (written - head())) * frameBytes();
            return (int) Math.max(0, Math.min(size, free));
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            int n = super.native_write_byte(data, offset, room(size), format, blocking);
            written += n / frameBytes();
            return n;
        }

        @Implementation
        @Override
        protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
            int n = super.native_write_native_bytes(data, position, room(size), format, blocking);
            written += n / frameBytes();
            return n;
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) head();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            written = 0;
            played = 0;
        }
    }

    /** Clicks the row that shows the text (its first clickable parent). */
    static void clickRow(AppScreen screen, String text) {
        View row = screen.withText(text);
        assertNotNull(text, row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Lets the clock run: the main looper half a second at a time, the player's thread alongside. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(60);
        }
    }

    /**
     * Plays the lesson of the row from the list and runs the clock until the player plays. The
     * lesson of the last session comes back paused at the start: a click on it does nothing, so
     * the user presses play.
     */
    static ApplicationService play(AppScreen screen, String title) throws InterruptedException {
        boolean restored = screen.service.getCurrentLesson() != null && title.equals(screen.service.getCurrentLesson().getName());
        clickRow(screen, title);
        // A lesson that is slow to prepare on a loaded machine gets up to half a minute of real time.
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; System.currentTimeMillis() < end && !screen.service.isPlaying(); i++) {
            run(500);
            if (i == 10 && restored) {
                screen.service.togglePlayPause();
            }
        }
        assertTrue(title + " plays", screen.service.isPlaying());
        return screen.service;
    }

    @Test
    public void j9PlaysALessonFromTheListAndControlsIt() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Checking In at the Airport");
        assertEquals("Checking In at the Airport", service.getCurrentLesson().getName());
        assertEquals(22600, service.getDuration());
        run(3000);
        long position = service.getPosition();
        assertTrue("position " + position, position >= 1000 && position <= 4000);

        service.togglePlayPause();
        run(2000);
        assertFalse(service.isPlaying());
        assertEquals(service.getPosition(), position, 600);

        service.togglePlayPause();
        service.seekTo(12000);
        run(1500);
        assertTrue(service.isPlaying());
        position = service.getPosition();
        service.seekBackward(2);
        run(500);
        assertEquals(position - 2 * LanguageDirection.delayMillis, service.getPosition(), 1000);

        service.setPlaybackSpeed(1.5f);
        assertEquals(1.5f, AppPreferences.getInstance().getPlaybackSpeed(), 0);
        assertEquals(1.5f, AudioPlayer.getInstance().getExoPlayer().getPlaybackParameters().speed, 0);

        // played to its end, the lesson shows the stopped look: the play icon, not the pause one
        service.seekTo(21000);
        run(4000);
        assertFalse(service.isPlaying());
        ImageView icon = screen.activity.findViewById(R.id.playing_play_button).findViewById(R.id.img_custom_image_button);
        assertEquals(GoogleMaterial.Icon.gmd_play_arrow, ((IconicsDrawable) icon.getDrawable()).getIcon());
        // played and paused in the expanded player, then pulled down: the bar's button shows play,
        // not the expanded panel's heart
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        screen.settle();
        service.togglePlayPause();
        run(1000);
        service.togglePlayPause();
        run(500);
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        screen.settle();
        icon = screen.activity.findViewById(R.id.dragbar_play_button).findViewById(R.id.img_custom_image_button);
        assertEquals(GoogleMaterial.Icon.gmd_play_arrow, ((IconicsDrawable) icon.getDrawable()).getIcon());
    }

    /** The colour behind the first word view that shows the text (0 when none). */
    static int colorOf(AppScreen screen, String word) {
        TextView view = screen.withText(word);
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void j10TranscriptFollowsPlaybackAndOpensTheTranslator() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Asking for a Discount");
        // The first sentence is the one spoken; the second follows once playback reaches it. Both
        // reach the transcript's second line ("expensive.", "there"), which is in view even when the
        // list starts a line down, and the clock runs until each is reached, at any playback speed.
        runUntil(() -> screen.withText("expensive.") != null && colorOf(screen, "expensive.") != 0);
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("little", "expensive.", "Is", "there")));
        int current = colorOf(screen, "expensive.");
        assertNotEquals(current, colorOf(screen, "there"));
        runUntil(() -> colorOf(screen, "there") == current);
        // ... while it is spoken: "Is there a discount if I buy two?" runs from 5.65 s to 8.78 s
        long position = service.getPosition();
        assertTrue("position " + position, position >= 5650 && position < 8780);
        assertNotEquals(current, colorOf(screen, "expensive."));

        screen.withText("expensive.").performLongClick();
        assertTrue(screen.settle().contains("expensive"));
    }

    /** Opens the sleep timer picker from the timer button in the drawer's header; returns its view. */
    static View sleepTimerPicker(AppScreen screen) throws InterruptedException {
        screen.activity.findViewById(R.id.img_drawer_timer_header_switcher).performClick();
        screen.settle();
        return screen.activity.getSupportFragmentManager().findFragmentByTag("Timepickerdialog").getView();
    }

    @Test
    public void j12SleepTimerIsPickedTicksInTheDrawerHeaderAndCancels() throws Exception {
        AppScreen screen = AppScreen.start();
        // The user types a time three minutes ahead on the picker (hours and minutes) and confirms.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 3);
        View picker = sleepTimerPicker(screen);
        for (char digit : String.format("%02d%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)).toCharArray()) {
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        clickIn(picker, "OK");
        run(2000);
        // The deadline is the start of that minute, tomorrow if it is past midnight. It is compared
        // as a double: an int delta picks the float form, which rounds a date to about two minutes.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), screen.service.getSleepTimeMillis(), 999.0);
        TextView timer = ReflectionHelpers.getField(screen.activity, "timerText");
        String shown = timer.getText().toString();
        assertTrue(shown, shown.matches("0[12]:\\d\\d"));
        run(2000);
        assertNotEquals(shown, timer.getText().toString());
        // A running timer gives the picker a Clear button: it cancels the timer.
        clickIn(sleepTimerPicker(screen), "Clear");
        assertFalse(screen.service.hasSleepTimer());
        assertEquals(View.GONE, timer.getVisibility());
    }

    /** A headset button press as the system broadcasts it. */
    static void press() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j13ThreeHeadsetPressesPauseAndResume() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Checking In at the Airport");
        press();
        press();
        press();
        run(2000);
        assertFalse(service.isPlaying());
        press();
        press();
        press();
        run(2000);
        assertTrue(service.isPlaying());
    }

    /** Opens the headset control dialog from the drawer; returns its view. */
    static View headsetDialog(AppScreen screen) {
        screen.activity.selectDrawerItem(8);
        shadowOf(Looper.getMainLooper()).idle();
        return AppScreen.dialog();
    }

    @Test
    public void j13TheHeadsetDialogStoresTheRewindStep() throws Exception {
        AppScreen screen = AppScreen.start();
        int before = AppPreferences.getInstance().getRewindTime();
        try {
            View dialog = headsetDialog(screen);
            TextView once = dialog.findViewById(R.id.txt_single_click_headset_control_dialog);
            assertEquals("One press: back " + before + " ms", once.getText().toString());
            AppScreen.all(dialog, EditText.class).get(0).setText("6000");
            assertEquals(6000, AppPreferences.getInstance().getRewindTime());
            assertEquals("One press: back 6000 ms", once.getText().toString());
            TextView twice = dialog.findViewById(R.id.txt_double_click_headset_control_dialog);
            assertEquals("Two presses: back 12000 ms", twice.getText().toString());
        } finally {
            AppPreferences.getInstance().setRewindTime(before);
            LanguageDirection.delayMillis = before;
        }
    }

    /** Clicks the first visible text view under the view that shows the text. */
    static void clickIn(View root, String text) {
        for (TextView view : AppScreen.all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Long-presses the row that shows the title (its first long-clickable parent). */
    static void longPressRow(AppScreen screen, String text) {
        for (TextView view : AppScreen.all(screen.root, TextView.class)) {
            // The row of the lesson being played is marked "[PLAYING...] ".
            if (view.getText().toString().endsWith(text)) {
                for (Object row = view; row instanceof View; row = ((View) row).getParent()) {
                    if (((View) row).isLongClickable()) {
                        ((View) row).performLongClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Adds the lesson of the row to the play queue from its long-press menu. */
    static void addToQueue(AppScreen screen, String title) throws InterruptedException {
        longPressRow(screen, title);
        screen.settle();
        clickIn(AppScreen.dialog(), "Add to the queue");
        run(2000);
    }

    /** Clears the play queue from its panel: the store keeps it for the tests that follow. */
    static void clearQueue(AppScreen screen) throws InterruptedException {
        screen.activity.showCategoryPanel();
        screen.settle();
        clickIn(screen.root, "Clear");
        run(2000);
    }

    /** The lessons of the app's play queue. */
    static List<String> queued(AppScreen screen) {
        List<String> keys = new ArrayList<>();
        if (screen.service.getQueue() != null) {
            for (Upload upload : screen.service.getQueue()) {
                keys.add(upload.getUrl());
            }
        }
        return keys;
    }

    /** The lessons of the user's queue on the server. */
    static List<Object> onServer(String uid) throws InterruptedException {
        Task<QuerySnapshot> read = FirebaseFirestore.getInstance().collection("queues").whereEqualTo("uid", uid).get();
        run(500);
        List<Object> keys = new ArrayList<>();
        for (DocumentSnapshot document : read.getResult().getDocuments()) {
            keys.add(document.getData().get("objectKey"));
        }
        return keys;
    }

    @Test
    public void j11QueueAddListPlayRemoveClearAndSync() throws Exception {
        // A signed-in user: the queue is kept on the server too.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("queue-" + UUID.randomUUID() + "@test.example", "secret-1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        AppScreen screen = AppScreen.start();
        addToQueue(screen, "Asking for a Discount");
        addToQueue(screen, "Checking In at the Airport");
        assertEquals(2, screen.service.getQueue().size());
        List<Object> stored = onServer(uid);
        assertTrue(stored.toString(), stored.size() == 2 && stored.containsAll(Arrays.asList("l-03", "l-04")));

        screen.activity.showCategoryPanel();
        List<String> texts = screen.settle();
        assertEquals(texts.toString(), 2, Collections.frequency(texts, "Remove"));
        // The row of the lesson already current has no Play button.
        String current = screen.service.getCurrentLesson() == null ? null : screen.service.getCurrentLesson().getKey();
        String first = screen.service.getQueue().get(0).getUrl();
        if (first.equals(current)) {
            first = screen.service.getQueue().get(1).getUrl();
        }
        clickIn(screen.root, "Play");
        run(3000);
        assertEquals(first, screen.service.getCurrentLesson().getKey());
        clickIn(screen.root, "Remove");
        run(2000);
        assertEquals(1, screen.service.getQueue().size());
        clickIn(screen.root, "Clear");
        run(2000);
        assertEquals(0, screen.service.getQueue().size());
        // Removed and cleared entries are gone from the store and the server.
        assertEquals(0, onServer(uid).size());
        screen = AppScreen.start();
        assertEquals(0, queued(screen).size());

        // An entry put on the server (from another device) arrives with Sync, in the open list.
        FirebaseFirestore.getInstance().collection("queues").add(Map.of("objectKey", "l-05",
                "name", "Booking a Hotel Room", "image", "images/l-05.png", "isRss", false,
                "created", System.currentTimeMillis(), "uid", uid));
        screen.activity.showCategoryPanel();
        screen.settle();
        clickIn(screen.root, "Sync");
        screen.settle();
        assertEquals(Arrays.asList("l-05"), queued(screen));
        List<String> rows = new ArrayList<>();
        for (TextView view : AppScreen.all(screen.activity.findViewById(R.id.recycler_view_queue_list), TextView.class)) {
            rows.add(view.getText().toString());
        }
        assertTrue(rows.toString(), rows.contains("Booking a Hotel Room"));
        // The queue is there after a new start, counted on the player bar.
        screen = AppScreen.start();
        assertEquals(Arrays.asList("l-05"), queued(screen));
        TextView count = screen.activity.findViewById(R.id.dragbar_txt_count_queue);
        assertTrue(count.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText()));
        // Gone from the server, the entry goes up again with Sync, and Remove deletes it there too.
        FirebaseFirestore.getInstance().collection("queues").document(screen.service.getQueue().get(0).getKey()).delete();
        screen.activity.showCategoryPanel();
        screen.settle();
        clickIn(screen.root, "Sync");
        screen.settle();
        assertEquals(1, onServer(uid).size());
        clickIn(screen.root, "Remove");
        run(2000);
        assertEquals(0, onServer(uid).size());
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void j14DownloadsTheLessonIntoTheDownloadFolder() throws Exception {
        AppScreen screen = AppScreen.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ApplicationService service = play(screen, "Asking for a Discount");
        screen.activity.checkDownload(service.getCurrentLesson());
        File file = new File(AppFolderUtils.getDownloadFolder(), "l-03.wav");
        for (int i = 0; i < 20 && !(file.exists() && service.getDownloadQueue().isEmpty()); i++) {
            run(500);
        }
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, StandardCharsets.US_ASCII));
        assertTrue(service.getDownloadQueue().isEmpty());

        // Known as downloaded: the row shows the mark, and the lesson's menu offers to delete the download.
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        screen.settle();
        assertEquals(View.VISIBLE, rowOf(screen, "Asking for a Discount").findViewById(R.id.img_lesson_item_status_two).getVisibility());
        longPressRow(screen, "Asking for a Discount");
        screen.settle();
        List<String> menu = new ArrayList<>();
        for (TextView view : AppScreen.all(AppScreen.dialog(), TextView.class)) {
            menu.add(view.getText().toString());
        }
        assertTrue(menu.toString(), menu.contains("Delete the download") && !menu.contains("Download"));
        ShadowDialog.getLatestDialog().dismiss();

        // The app started again knows it as downloaded too; offline, the Downloaded list plays it from its file.
        play(screen, "Checking In at the Airport");
        screen = AppScreen.start();
        assertEquals(View.VISIBLE, rowOf(screen, "Asking for a Discount").findViewById(R.id.img_lesson_item_status_two).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            screen.activity.selectDrawerItem(2);
            screen.settle();
            assertEquals("Asking for a Discount", play(screen, "Asking for a Discount").getCurrentLesson().getName());
            assertEquals(Uri.fromFile(file), AudioPlayer.getInstance().getExoPlayer().getCurrentMediaItem().playbackProperties.uri);
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }

        // Its menu deletes the download.
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        screen.settle();
        longPressRow(screen, "Asking for a Discount");
        screen.settle();
        clickIn(AppScreen.dialog(), "Delete the download");
        screen.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
        assertFalse(file.exists());
    }

    /** The list row (its long-clickable view) whose title ends with the text. */
    static View rowOf(AppScreen screen, String text) {
        for (TextView view : AppScreen.all(screen.root, TextView.class)) {
            if (view.getText().toString().endsWith(text)) {
                for (Object row = view; row instanceof View; row = ((View) row).getParent()) {
                    if (((View) row).isLongClickable()) {
                        return (View) row;
                    }
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The progress of the first row of the download page. */
    static int progress(AppScreen screen) {
        return ((ProgressBar) screen.root.findViewById(R.id.progress_bar_item_download)).getProgress();
    }

    /** Clicks the toolbar's navigation button: it closes the page on top, else opens the drawer. */
    static void navigate(AppScreen screen) throws InterruptedException {
        ((View) ReflectionHelpers.getField(screen.activity.findViewById(R.id.toolbar_actionbar), "mNavButtonView")).performClick();
        run(1000);
    }

    /** Runs the clock until the condition holds; the download runs in real time, at the pace the server sends. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(500);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void j14TheDownloadPageShowsProgressPausesResumesAndCancels() throws Exception {
        AppScreen screen = AppScreen.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The lesson's 345 kB come at 40 kB a second: the download runs long enough to be watched.
        ContentServer.audioPace = 40_000;
        try {
            longPressRow(screen, "Booking a Hotel Room");
            screen.settle();
            clickIn(AppScreen.dialog(), "Download");
            runUntil(screen.service::hasDownloadQueue);
            // The drawer's header counts the running downloads; a tap on the count opens their page.
            navigate(screen);
            assertTrue(screen.tap("(1)"));
            runUntil(() -> screen.texts().stream().anyMatch(t -> t.matches("0\\.0\\d MB/s")) && progress(screen) > 0);
            assertNotNull(screen.withText("Booking a Hotel Room"));

            assertTrue(screen.tap("Pause"));
            runUntil(() -> screen.withText("Resume") != null);
            run(500);
            int paused = progress(screen);
            // The page opened again shows the paused download where it stopped, and resumes it.
            Thread.sleep(1000);
            navigate(screen);
            navigate(screen);
            assertTrue(screen.tap("(1)"));
            runUntil(() -> screen.withText("Resume") != null);
            assertEquals(paused, progress(screen));
            assertTrue(screen.tap("Resume"));
            runUntil(() -> screen.withText("Pause") != null && progress(screen) > paused);

            assertTrue(screen.tap("Cancel"));
            runUntil(() -> screen.withText("Nothing here yet.") != null);
            assertTrue(screen.service.getDownloadQueue().isEmpty());
            assertEquals(View.GONE, ((View) ReflectionHelpers.getField(screen.activity, "downloaderStatusText")).getVisibility());
            assertFalse(new File(AppFolderUtils.getDownloadFolder(), "l-05.wav").exists());
        } finally {
            ContentServer.audioPace = 0;
        }
    }

    /**
     * The listen cell in the list row of the title: the row shows date, views, likes, comments,
     * downloads, then "count" or "count~listened time" once listened; "0" before that.
     */
    static String listened(AppScreen screen, String title) {
        List<String> texts = screen.texts();
        for (int i = 0; i + 6 < texts.size(); i++) {
            if (texts.get(i).endsWith(title) && texts.get(i + 1).matches("\\d\\d \\w+ \\d{4}")) {
                String listened = texts.get(i + 6);
                return listened.matches("\\d+(~.*)?") ? listened : "0";
            }
        }
        throw new AssertionError("no row " + title + " in " + texts);
    }

    @Test
    // The service times listening by the wall clock: instrumented, it reads Robolectric's.
    @Config(qualifiers = "w360dp-h1600dp", instrumentedPackages = "com.obmelio.englishlistening.ApplicationService")
    public void j15ListeningIsCountedAndShownInTheList() throws Exception {
        // A lesson no other test plays: the service restores the last session's lesson with its count.
        AppScreen screen = AppScreen.start();
        String before = listened(screen, "Buying Fruit at the Market");
        ApplicationService service = play(screen, "Buying Fruit at the Market");
        run(6000);
        service.pause();
        screen.activity.getSlidingLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        screen.settle();
        // Counted once more (the row of the lesson playing shows its position by the second), with
        // the six seconds played as the time listened, which is stored: the app started again shows
        // it (and counts the lesson it reopens once more).
        assertTrue(listened(screen, "Buying Fruit at the Market").startsWith(Integer.parseInt(before) + 1 + "~"));
        assertTrue(listened(AppScreen.start(), "Buying Fruit at the Market").endsWith("~00:06"));
    }

    /** Puts an event on a lesson no other test opens into the timeline the event log shows, as the server does. */
    static void logEvent(String code, long time) {
        Map<String, Object> lesson = new HashMap<>();
        lesson.put("key", "l-09");
        lesson.put("name", "Writing a Follow-up Email");
        lesson.put("type", "lesson");
        Map<String, Object> event = new HashMap<>();
        event.put("eventCode", code);
        event.put("time", time);
        event.put("objectData", lesson);
        FirebaseDatabase.getInstance().getReference("timeline").push().setValue(event);
    }

    @Test
    public void j15TheEventLogLoadsMoreAtItsEndAndOpensTheLesson() throws Exception {
        // The content stand-in writes its timeline when it starts: started first, its events go too
        // and come back at the end for the other tests' event logs.
        AppScreen.server();
        Object serversEvents = FirebaseDatabase.getInstance().valueAt("timeline");
        FirebaseDatabase.getInstance().getReference("timeline").removeValue();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 25; i++) {
            logEvent("view " + i, now - 25_000 + i * 1000);
        }
        AppScreen screen = AppScreen.start();
        screen.activity.findViewById(R.id.img_drawer_event_log_header_switcher).performClick();
        assertTrue(screen.settle().contains("view 24 : +1"));
        // A page holds the twenty latest; showing the last row loads the older ones.
        RecyclerView list = screen.activity.findViewById(R.id.recycler_view_event_log_frame);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        screen.settle();
        list.scrollToPosition(24);
        assertTrue(screen.settle().contains("view 0 : +1"));
        assertEquals(25, list.getAdapter().getItemCount());
        // A row's lesson name opens the lesson.
        screen.click("Writing a Follow-up Email");
        run(3000);
        assertEquals("l-09", screen.service.getCurrentLesson().getKey());
        FirebaseDatabase.getInstance().getReference("timeline").setValue(serversEvents);
    }
}
