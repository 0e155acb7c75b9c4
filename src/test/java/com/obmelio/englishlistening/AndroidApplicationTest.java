/*
 * Runs the application class Robolectric creates from the manifest against a local ContentServer.
 * The server is started once for the class and its metadata URL is passed in as a system property.
 * One test checks what onCreate set up: the instance, the download folder, Fresco and the
 * component. That component's sync scheduler and network client are then exercised against the
 * server and Firebase. The other test runs onCreate again in a process other than the app's own
 * and checks that it builds nothing.
 */
package com.obmelio.englishlistening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import app.data.ObjectBoxTestRunner;
import app.di.AppComponent;
import app.model.MetadataEntity;
import app.model.SignUpResult;
import app.res2.AppPreferences;
import app.util.LanguageDirection;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.auth.FirebaseAuth;
import com.obmelio.data.entity.boxs.NeedsObjectBox;

import contentserver.ContentServer;

import io.reactivex.observers.TestObserver;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import util.AppFolderUtils;

/** The app as Android starts it from the manifest: AndroidApplication.onCreate and its root component. */
@RunWith(ObjectBoxTestRunner.class)
public class AndroidApplicationTest {
    /**
     * Static because the class-level hooks start and stop it once for all tests.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startContentServer() throws Exception {
        server = new ContentServer();
        server.start();
        // Set before any test, so it is in place when Robolectric creates the application for each
        // test.
        System.setProperty("metadata.url", server.getMetadataUrl());
    }

    @AfterClass
    public static void stopContentServer() {
        // Cleared before stopping, so later test classes in the same JVM do not see this server's
        // URL.
        System.clearProperty("metadata.url");
        server.stop();
    }

    @Test
    @Category(NeedsObjectBox.class)
    public void appStartsAndItsComponentServesTheContentServerAndFirebase() {
        AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AndroidApplication.getInstance());
        // Startup copies the delay from preferences into LanguageDirection.
        assertEquals(AppPreferences.getInstance().getDelayMillis(), LanguageDirection.delayMillis);
        // One storage volume under Robolectric: the data folder is the app's own.
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + "/downloads/", AppFolderUtils.getDownloadFolder());
        assertTrue(Fresco.hasBeenInitialized());
        AppComponent component = app.getAppComponent();

        // blockingFirst waits for the first settings the scheduler emits, fetched from the content
        // server.
        MetadataEntity metadata = component.getSyncScheduler().getSettings(false).blockingFirst();
        assertEquals(1, metadata.getVersion());
        // The config's s2 address now points at the local server.
        assertEquals(server.getBaseUrl() + "/s2", AppConfig.current.getS2());

        // nanoTime makes the address unique, so the sign-up does not meet an account made by an
        // earlier run.
        String email = "starter-" + System.nanoTime() + "@example.org";
        // test() subscribes a TestObserver; await pumps the main looper until it gets its value.
        SignUpResult user = await(component.getNetworkClient().signUp(email, "secret1").test()).values().get(0);
        assertEquals(email, user.getEmail());
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // Signed out so later tests start with no current user.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void inAnotherProcessOnCreateSkipsTheInitialisation() {
        AndroidApplication started = (AndroidApplication) RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                started.getPackageName() + ":remote", Process.myPid(), null);
        // The only running process is now the package name plus ":remote" under this pid, so the
        // current process is not the app's main one.
        shadowOf((ActivityManager) started.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));

        AndroidApplication app = new AndroidApplication();
        app.attachBaseContext(started.getBaseContext());
        app.onCreate();

        // The second onCreate did not replace the stored instance.
        assertSame(started, AndroidApplication.getInstance());
        assertNull(app.getAppComponent());
    }

    /** Runs what the Firebase stand-ins post to the main thread until the observer has a value (5 s at most). */
    private static <T> TestObserver<T> await(TestObserver<T> observer) {
        long end = System.currentTimeMillis() + 5000;
        // Stops at the first value, the first error, or after five seconds, whichever comes first.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            // Runs every task queued on the main looper, where the Firebase callbacks arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the observer got an error; a timeout returns it with no values.
        return observer.assertNoErrors();
    }
}
