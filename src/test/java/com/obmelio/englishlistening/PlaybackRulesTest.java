package com.obmelio.englishlistening;

import static com.obmelio.englishlistening.PlaybackJobsTest.addToQueue;
import static com.obmelio.englishlistening.PlaybackJobsTest.play;
import static com.obmelio.englishlistening.PlaybackJobsTest.press;
import static com.obmelio.englishlistening.PlaybackJobsTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Process;

import app.data.ObjectBoxTestRunner;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.view.activity.AppScreen;

import java.security.Permission;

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
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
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
        assertTrue(low + " <= " + value + " <= " + high, value >= low - 300 && value <= high);
    }

    @Test
    public void nextPlaysTheFollowingQueueItemAndShuffleAnotherOne() throws Exception {
        AppScreen screen = AppScreen.start();
        addToQueue(screen, "Checking In at the Airport");
        addToQueue(screen, "Asking for a Discount");
        ApplicationService service = play(screen, "Checking In at the Airport");
        service.playNext(false);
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
            assertEquals("l-03", service.getCurrentLesson().getKey());
            service.playNext(false);
            run(3000);
            assertEquals("l-04", service.getCurrentLesson().getKey());
        } finally {
            AppPreferences.getInstance().setRandomOnNext(false);
        }
    }

    @Test
    public void repeatOneStartsTheLessonAgainAtItsEnd() throws Exception {
        AppScreen screen = AppScreen.start();
        ApplicationService service = play(screen, "Asking for a Discount");
        AppPreferences.getInstance().setRepeat(true);
        try {
            service.seekTo((int) service.getDuration() - 1000);
            run(4000);
            assertTrue(service.isPlaying());
            assertTrue("position " + service.getPosition(), service.getPosition() < 4000);
        } finally {
            AppPreferences.getInstance().setRepeat(false);
        }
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
        assertBetween(position - LanguageDirection.delayMillis, position - LanguageDirection.delayMillis + 1500, service.getPosition());
        position = service.getPosition();
        press();
        press();
        run(1500);
        assertBetween(position - 2 * LanguageDirection.delayMillis, position - 2 * LanguageDirection.delayMillis + 1500, service.getPosition());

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
        String before = screen.service.getCurrentLesson() == null ? null : screen.service.getCurrentLesson().getKey();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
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
        service.startSleepTimer(System.currentTimeMillis() + 3000);
        if (!exitsWithin(5000)) {
            fail("no shutdown at the deadline");
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNotEquals(0, service.getSleepTimeMillis());
    }
}
