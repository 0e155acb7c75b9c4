/*
 * Drives the playback service through the main screen and the helpers of PlaybackJobsTest: lessons
 * are queued and played on an AppScreen, the clock is run for fixed spans, and the service's
 * current lesson, position and playing state are checked afterwards. Shutdowns are observed
 * through exitsWithin, which turns System.exit into a caught exception so the JVM keeps running,
 * and then through Robolectric's record of a killed process or a service that stopped itself. Each
 * test that changes a stored preference (shuffle, repeat, rewind step) puts it back in a finally
 * block, and each test that fills the queue clears it at the end, so later tests start from the
 * same state.
 */
package com.obmelio.englishlistening;

import static com.obmelio.englishlistening.PlaybackJobsTest.addToQueue;
import static com.obmelio.englishlistening.PlaybackJobsTest.clearQueue;
import static com.obmelio.englishlistening.PlaybackJobsTest.play;
import static com.obmelio.englishlistening.PlaybackJobsTest.press;
import static com.obmelio.englishlistening.PlaybackJobsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import app.data.ObjectBoxTestRunner;
import app.model.Upload;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.view.activity.AppScreen;

import java.security.Permission;
import java.util.List;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/**
 * The rules playback rests on: the next item with and without shuffle, repeat-one at the end, the
 * press counts of the headset button, the offline refusal and the sleep timer's deadline.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlaybackJobsTest.PacedAudioTrack.class)
public class PlaybackRulesTest {

    /** Thrown instead of ending the JVM when the service shuts the process down. */
    static class Exit extends SecurityException {
    }

    /** Runs the clock while the service may shut down; true if it called System.exit. */
    @SuppressWarnings("removal")
    static boolean exitsWithin(long millis) throws InterruptedException {
        // Keeps the manager that was installed before, so the finally block can put it back;
        // otherwise the exit-blocking manager would stay in place for every later test.
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only exit behaves differently from having no
        // manager; without this override the file, thread and reflection checks made while the
        // clock runs would throw as well.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Exit is a SecurityException, the type checkExit may throw, so System.exit is
                // abandoned before the runtime halts and the exception unwinds to the catch below.
                throw new Exit();
            }
        });
        try {
            run(millis);
            return false;
        } catch (Exit e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    static void assertBetween(long low, long high, long value) {
        // Worked example: for low 13000 and high 14500 any value from 12700 to 14800 passes; the
        // 300 ms margin widens each side, while the failure message shows the bounds without it.
        assertTrue(low + " <= " + value + " <= " + high, value >= low - 300 && value <= high + 300);
    }

    @Test
    public void nextPlaysTheFollowingQueueItemAndShuffleAnotherOne() throws Exception {
        AppScreen screen = AppScreen.start();
        addToQueue(screen, "Checking In at the Airport");
        addToQueue(screen, "Asking for a Discount");
        ApplicationService service = play(screen, "Checking In at the Airport");
        service.playNext(false);
        // Each next is followed by 3000 ms of clock so the change has taken effect before the key
        // is read.
        run(3000);
        assertEquals("l-03", service.getCurrentLesson().getKey());
        service.playNext(true);
        run(3000);
        assertEquals("l-04", service.getCurrentLesson().getKey());

        AppPreferences.getInstance().setRandomOnNext(true);
        try {
            // Shuffle never draws the entry that is playing.
            service.playNext(false);
            run(3000);
            // The asserted keys alternate between the two queued lessons: with the playing entry
            // excluded, the draw has only the other one left.
            assertEquals("l-03", service.getCurrentLesson().getKey());
            service.playNext(false);
            run(3000);
            assertEquals("l-04", service.getCurrentLesson().getKey());
        } finally {
            AppPreferences.getInstance().setRandomOnNext(false);
        }
        clearQueue(screen);
    }

    @Test
    public void repeatOneStartsTheLessonAgainAtItsEnd() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Asking for a Discount");
        AppPreferences.getInstance().setRepeat(true);
        try {
            // Starts one second before the end, so the 4000 ms run crosses the end of the lesson;
            // seekTo takes an int, hence the cast.
            service.seekTo((int) service.getDuration() - 1000);
            run(4000);
            assertTrue(service.isPlaying());
            // Worked example: with 1000 ms left, a restart at 0 leaves about 3000 ms of new
            // playback in the run, so a position under 4000 shows the lesson started over instead
            // of stopping.
            assertTrue("position " + service.getPosition(), service.getPosition() < 4000);
        } finally {
            AppPreferences.getInstance().setRepeat(false);
        }
        // Same seek with repeat off: playback stops at the end and the position is back at 0,
        // within 100 ms.
        service.seekTo((int) service.getDuration() - 1000);
        run(4000);
        assertFalse(service.isPlaying());
        assertEquals(0, service.getPosition(), 100);
    }

    @Test
    public void pressCountsSeekBackAndSixShutDown() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Checking In at the Airport");
        service.seekTo(15000);
        run(1500);
        long position = service.getPosition();
        // The count is reported a second after the last press; the seek goes back from there.
        press();
        run(1500);
        // Worked example, if the step is 3500 and the position read is 16500: one press lands near
        // 13000, and up to 1500 ms more playback can follow during the wait, so the window is
        // 13000 to 14500.
        assertBetween(position - LanguageDirection.delayMillis, position - LanguageDirection.delayMillis + 1500, service.getPosition());
        position = service.getPosition();
        press();
        press();
        // The second press comes before the count is reported, so the two are counted together and
        // the seek goes back twice the step in one move.
        run(1500);
        assertBetween(position - 2 * LanguageDirection.delayMillis, position - 2 * LanguageDirection.delayMillis + 1500, service.getPosition());

        // The six presses come with no clock run between them, so they form one count; exitsWithin
        // then runs the clock past the second after the last press.
        for (int i = 0; i < 6; i++) {
            press();
        }
        assertTrue(exitsWithin(1500));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void offlineALessonNotDownloadedIsRefused() throws Exception {
        AppScreen screen = AppScreen.start();
        // Records the current key, or null when no lesson is loaded, to compare after the refused
        // click.
        String before = screen.service.getCurrentLesson() == null ? null : screen.service.getCurrentLesson().getKey();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The title is chosen from the current key so that the clicked row is meant to be a lesson
        // other than the loaded one; a click that got through would therefore change the key.
        String title = "l-03".equals(before) ? "Checking In at the Airport" : "Asking for a Discount";
        PlaybackJobsTest.clickRow(screen, title);
        run(3000);
        assertFalse(screen.service.isPlaying());
        assertEquals(before, screen.service.getCurrentLesson() == null ? null : screen.service.getCurrentLesson().getKey());
    }

    @Test
    public void theSleepTimerShutsTheServiceDownAtItsDeadline() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Asking for a Discount");
        // The deadline is absolute wall-clock time 3000 ms ahead; the 5000 ms window leaves 2000
        // ms after it for the shutdown.
        service.startSleepTimer(System.currentTimeMillis() + 3000);
        if (!exitsWithin(5000)) {
            fail("no shutdown at the deadline");
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The stored sleep time is still set after the shutdown.
        assertNotEquals(0, service.getSleepTimeMillis());
    }

    /** Presses the headset button the times given; the lesson of the key is then current. */
    static void presses(int times, ApplicationService service, String key) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            press();
        }
        run(1500);
        // Polls in 500 ms steps, at most 20 times (10 more seconds), until the key matches; the
        // assert below fails if it never does. Callers pass a queue entry's getUrl, which is
        // compared with the lesson key.
        for (int i = 0; i < 20 && !key.equals(service.getCurrentLesson().getKey()); i++) {
            run(500);
        }
        assertEquals(key, service.getCurrentLesson().getKey());
    }

    @Test
    public void fourAndFivePressesPlayNextAndPreviousAndTheDialogsStepRewinds() throws Exception {
        AppScreen screen = AppScreen.start();
        addToQueue(screen, "Checking In at the Airport");
        addToQueue(screen, "Asking for a Discount");
        List<Upload> queue = screen.service.getQueue();
        ApplicationService service = play(screen, queue.get(0).getName());
        // The first entry has none before it: five presses fall back to the first entry.
        presses(5, service, queue.get(0).getUrl());
        presses(4, service, queue.get(1).getUrl());
        presses(5, service, queue.get(0).getUrl());

        int before = AppPreferences.getInstance().getRewindTime();
        try {
            // The first EditText of the headset dialog holds the step; setting its text stores the
            // rewind time with no confirm button, as the empty-text check further down shows.
            EditText step = AppScreen.all(PlaybackJobsTest.headsetDialog(screen), EditText.class).get(0);
            step.setText("6000");
            service.seekTo(15000);
            run(1500);
            long position = service.getPosition();
            press();
            run(1500);
            // Worked example: from 16500 one press with a 6000 step lands near 10500, and the
            // window runs to 12000.
            assertBetween(position - 6000, position - 6000 + 1500, service.getPosition());
            // A field without a number stores the default step.
            step.setText("");
            assertEquals(3500, AppPreferences.getInstance().getRewindTime());
        } finally {
            // Restores both the stored rewind time and LanguageDirection.delayMillis to the value
            // read before, since the presses above depend on the step.
            AppPreferences.getInstance().setRewindTime(before);
            LanguageDirection.delayMillis = before;
        }
        clearQueue(screen);
    }

    @Test
    public void unplugAndDisconnectAfterAConnectionShutDown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppScreen screen = AppScreen.start();
        // Only the change from plugged to unplugged acts: an unplug before any plug is ignored.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // No exit within 500 ms shows the lone unplug was ignored.
        assertFalse(exitsWithin(500));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(exitsWithin(500));
        assertTrue(shadowOf(screen.service).isStoppedBySelf());

        // A new screen is needed because the first service has already stopped itself.
        screen = AppScreen.start();
        IntFunction<Intent> bluetooth = state -> new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state);
        // A disconnect before any connection is ignored, as the unplug was; only connected
        // followed by disconnected shuts down.
        app.sendBroadcast(bluetooth.apply(BluetoothProfile.STATE_DISCONNECTED));
        app.sendBroadcast(bluetooth.apply(BluetoothProfile.STATE_CONNECTED));
        assertFalse(exitsWithin(500));
        app.sendBroadcast(bluetooth.apply(BluetoothProfile.STATE_DISCONNECTED));
        assertTrue(exitsWithin(500));
        assertTrue(shadowOf(screen.service).isStoppedBySelf());
    }

    @Test
    public void exitFromTheNotificationShutsDownAndANewStartRestoresTheLesson() throws Exception {
        AppScreen screen = AppScreen.start();
        String title = "l-03".equals(screen.service.getCurrentLesson() == null ? null : screen.service.getCurrentLesson().getKey())
                ? "Checking In at the Airport" : "Asking for a Discount";
        ApplicationService service = play(screen, title);
        // Leaving the app while it plays keeps the service, in the foreground with its notification.
        new Handler(Looper.getMainLooper()).post(() -> InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen.activity));
        assertFalse(exitsWithin(500));
        // The first action of the last foreground notification is the Exit action.
        Notification.Action exit = shadowOf(service).getLastForegroundNotification().actions[0];
        assertEquals("Exit", exit.title.toString());
        // The pending intent's saved intent is passed straight to onStartCommand, with start id 2,
        // as the system would deliver it on a tap of the action.
        Intent intent = shadowOf(exit.actionIntent).getSavedIntent();
        new Handler(Looper.getMainLooper()).post(() -> service.onStartCommand(intent, 0, 2));
        assertTrue(exitsWithin(500));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A new start brings the lesson back, paused; leaving then, with nothing playing, shuts down.
        AppScreen again = AppScreen.start();
        // Compared by name with the title played before the exit, so the restored lesson is the
        // one that was playing.
        assertEquals(title, again.service.getCurrentLesson().getName());
        assertFalse(again.service.isPlaying());
        new Handler(Looper.getMainLooper()).post(() -> InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(again.activity));
        // With nothing playing, destroying the screen now leads to an exit.
        assertTrue(exitsWithin(500));
    }
}
