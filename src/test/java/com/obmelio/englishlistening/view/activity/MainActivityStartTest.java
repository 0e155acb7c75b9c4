package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.ObjectBoxTestRunner;

import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.ApplicationService;

import contentserver.ContentServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app from its manifest (AndroidApplication, then MainActivity) against the content
 * server stand-in, prints the texts on the home screen and draws it into target/screen.png.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    @Test
    public void startsToHomeScreenWithTheStandInsLessons() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        System.setProperty("metadata.url", server.getMetadataUrl());
        // Robolectric connects a bound service only to the binder it is given: the service's own.
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, ApplicationService.class), service.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        settle(root);
        // On first use the welcome pages come first; the user skips them.
        clickText(root, "SKIP");
        List<String> texts = settle(root);
        System.out.println("Texts on the screen: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.toString(), String.join("\n", texts).contains("Checking In at the Airport"));
        for (int key = 0; key <= 15; key++) {
            activity.selectDrawerItem(key);
            settle(root);
        }
    }

    /** Runs the main looper and draws until the texts shown stay the same for a while; returns them. */
    private static List<String> settle(View root) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int quiet = 0, round = 0; quiet < 10 && round < 300; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each round draws a frame, as the screen would: animations start and end on frames,
            // and read their time from the window's drawing time, which only the window's own
            // drawing sets.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            List<String> now = new ArrayList<>();
            collect(root, now);
            quiet = now.equals(texts) ? quiet + 1 : 0;
            texts = now;
            Thread.sleep(100);
        }
        return texts;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
