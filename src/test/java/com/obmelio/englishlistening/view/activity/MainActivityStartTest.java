/*
 * Starts the app, waits until it settles, prints the texts on the home screen and saves a picture
 * of it, then checks that a lesson title is shown. It then selects each drawer key in turn and
 * builds a short description of what that key led to: the current fragment, the texts of an opened
 * dialog, or the target of a started intent. Each description must contain the matching entry of
 * the expected list.
 */
package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.data.ObjectBoxTestRunner;
import app.lesson.ui.HeadsetControlDialog;

import com.obmelio.data.entity.boxs.NeedsObjectBox;

import java.util.List;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
        AppScreen screen = AppScreen.start();
        List<String> texts = screen.settle();
        System.out.println("Texts on the screen: " + texts);
        screen.picture("target/screen.png");
        assertTrue(texts.toString(), String.join("\n", texts).contains("Checking In at the Airport"));
        // What each drawer key shows: its root screen, the activity or intent it starts, or its dialog.
        String[] shown = {"MainPagerFragment", "RssFragment", "ListPagerFragment", "DownloadPagerFragment",
                "MemoFragment", "ChatFragment", "ChatFragment", "SettingsActivity", "HeadsetControlDialog",
                "DonateActivity", "android.intent.action.SEND", "market://details?id=com.obmelio.englishlistening",
                AppScreen.server().getBaseUrl() + "/web/page", "AboutActivity", "Promotion code", "https://www.example.com/faq"};
        // Keys 0 to 15 index the sixteen expected entries. Keys up to 6 swap the root fragment,
        // and higher keys start an intent or open a dialog.
        for (int key = 0; key <= 15; key++) {
            Dialog before = ShadowDialog.getLatestDialog();
            screen.activity.selectDrawerItem(key);
            screen.settle();
            // getNextStartedActivity removes the intent it returns, so each key sees only the
            // intent that it started itself.
            Intent intent = shadowOf(screen.activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String what = key <= 6 ? screen.activity.getCurrentFragment().getClass().getSimpleName()
                    : intent == null ? String.join(" ", AppScreen.all(AppScreen.dialog(), TextView.class).stream()
                            .map(v -> v.getText().toString()).toArray(String[]::new))
                            + (AppScreen.all(AppScreen.dialog(), HeadsetControlDialog.class).isEmpty() ? "" : "HeadsetControlDialog")
                    : intent.getComponent() != null ? intent.getComponent().getShortClassName()
                    : Intent.ACTION_CHOOSER.equals(intent.getAction())
                    ? intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction()
                    : String.valueOf(intent.getData());
            assertTrue(key + ": " + what, what.contains(shown[key]));
            // The dialog seen before the key is compared, so only a dialog that this key opened
            // gets dismissed.
            if (dialog != before) {
                dialog.dismiss();
            }
        }
    }
}
