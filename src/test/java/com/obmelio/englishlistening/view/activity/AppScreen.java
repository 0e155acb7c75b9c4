package com.obmelio.englishlistening.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.obmelio.englishlistening.AndroidApplication;
import com.obmelio.englishlistening.ApplicationService;
import com.obmelio.englishlistening.DownloadManager;

import contentserver.ContentServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as its user sees it: started from its manifest (AndroidApplication, then MainActivity,
 * with the playback service bound) against the content server stand-in, past the welcome pages.
 * Tests that use it run with ObjectBoxTestRunner and GraphicsMode NATIVE.
 */
public class AppScreen {
    private static ContentServer server;
    /** The work the use cases hand to other threads, with the time each was handed on, until it has run. */
    private static final Map<Runnable, Long> RUNNING = new ConcurrentHashMap<>();

    static {
        RxJavaPlugins.setScheduleHandler(task -> new Runnable() {
            {
                RUNNING.put(this, System.currentTimeMillis());
            }

            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    RUNNING.remove(this);
                }
            }
        });
    }

    public final ApplicationService service;
    public final MainActivity activity;
    public final View root;

    private AppScreen(ApplicationService service, MainActivity activity) {
        this.service = service;
        this.activity = activity;
        this.root = activity.getWindow().getDecorView();
    }

    /** The content stand-in, started once for the whole test run. */
    public static synchronized ContentServer server() throws IOException {
        if (server == null) {
            server = new ContentServer();
            server.start();
        }
        System.setProperty("metadata.url", server.getMetadataUrl());
        return server;
    }

    public static AppScreen start() throws Exception {
        return start(null);
    }

    /** The app as Android starts it for an intent (a link the user opened); null starts it from the launcher. */
    public static AppScreen start(Intent intent) throws Exception {
        server();
        // Android starts the providers of the merged manifest before the app; Robolectric does not.
        // A new process has a new FirebaseApp, and a new topic store on the new app's preferences.
        FirebaseApp.clearInstancesForTest();
        ReflectionHelpers.setStaticField(Class.forName("com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.obmelio.englishlistening.firebaseinitprovider");
        // Each test's app makes a pool for its use cases whose threads would end only with the
        // process; the store lasts the whole run, and each thread that has read it holds one of its
        // reader slots. Here they end once idle.
        ThreadPoolExecutor pool = ReflectionHelpers.getField(AndroidApplication.getInstance().getAppComponent().getAudioPlayer(), "executor");
        pool.setKeepAliveTime(1, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        // Each start is a new process to the app: the download manager is made again by the new service.
        ReflectionHelpers.setStaticField(DownloadManager.class, "INSTANCE", null);
        // Robolectric connects a bound service only to the binder it is given: the service's own.
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, ApplicationService.class), service.onBind(new Intent()));
        AppScreen screen = new AppScreen(service, Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        screen.settle();
        // On first use the welcome pages come first; the user skips them.
        screen.click("SKIP");
        screen.settle();
        return screen;
    }

    /**
     * An intent (a link the user opened) that reaches the running app, as Android hands it on: a new
     * MainActivity on top for the standard launch mode, else the running one's onNewIntent.
     */
    public AppScreen open(Intent intent) throws Exception {
        AppScreen screen = this;
        if (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            screen = new AppScreen(service, Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        } else {
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        }
        screen.settle();
        return screen;
    }

    /**
     * Runs the main looper a second at a time and draws until the texts shown stay the same for ten,
     * with no use case work pending (work handed on over five seconds ago is taken as waiting); returns them.
     */
    public List<String> settle() throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int quiet = 0, round = 0; quiet < 10 && round < 300; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each round draws a frame, as the screen would: animations start and end on frames,
            // and read their time from the window's drawing time, which only the window's own
            // drawing sets.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            List<String> now = texts();
            long busySince = System.currentTimeMillis() - 5000;
            quiet = now.equals(texts) && !RUNNING.values().stream().anyMatch(t -> t > busySince) ? quiet + 1 : 0;
            texts = now;
            Thread.sleep(100);
        }
        return texts;
    }

    /** The texts of the visible text views, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, TextView.class)) {
            if (((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Clicks the first visible text view that shows the text; false if none does. */
    public boolean click(String text) {
        View view = withText(text);
        return view != null && view.performClick();
    }

    /** Taps the first visible text that shows the text where a finger would: its nearest clickable view; false if none. */
    public boolean tap(String text) {
        View view = withText(text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** The first visible text view that shows the text, or null. */
    public TextView withText(String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The visible views of a type under a view, in layout order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public void picture(String file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
