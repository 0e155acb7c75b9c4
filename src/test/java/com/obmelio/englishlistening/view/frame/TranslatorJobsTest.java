package com.obmelio.englishlistening.view.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.bgl.BglParserTest;
import app.lesson.ui.MemoItemView;
import app.data.ObjectBoxTestRunner;
import app.data.local.BoxStoreHolder;
import app.presenter.Stage;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.obmelio.data.entity.boxs.MemoBOX;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.AppScreen;
import com.obmelio.englishlistening.view.frame.translate.glosbe.GlosbeSelectableItem;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The translator jobs from the app's start: a long press on a transcript word opens the
 * translator pop-up (the other tests open it as that press does, through
 * MainActivity.showTranslator), which asks the content stand-in's Glosbe-format dictionary,
 * imports and searches BGL files and saves a word as a flashcard; the lesson's picture
 * dictionary opens a word with its translation and saves it.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslatorJobsTest {

    @After
    public void signOut() {
        Stage.signOut();
    }

    private static String joined(List<String> texts) {
        return String.join("\n", texts);
    }

    /** The app from its start, with the dictionary languages as on first use (they last the JVM). */
    private static AppScreen start() throws Exception {
        AppScreen screen = AppScreen.start();
        app.res2.AppPreferences.getInstance().setFromLanguage("en");
        app.res2.AppPreferences.getInstance().setToLanguage("en");
        return screen;
    }

    /** Clicks the view showing the text, or its nearest clickable parent, under a root. */
    private static boolean clickIn(View root, String text) {
        for (TextView view : AppScreen.all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                return target.performClick();
            }
        }
        return false;
    }

    /** Picks the file in the file picker the app shows. */
    private static void pick(AppScreen screen, File file) {
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.markFiles(Collections.singletonList(file.getAbsolutePath()));
        assertTrue(clickIn(picker.getWindow().getDecorView(), "Select"));
    }

    private static void search(AppScreen screen, int editIndex, String word) throws Exception {
        EditText input = AppScreen.all(screen.root, EditText.class).get(editIndex);
        input.setText(word);
        clickIn(screen.root, "GO");
        screen.settle();
    }

    @Test
    public void onlineDictionaryShowsMeaningsChangesLanguagesAndHandsTextToGoogleTranslate() throws Exception {
        AppScreen screen = start();
        clickIn(screen.root, "Checking In at the Airport");
        screen.settle();
        // a long press on a word of the lesson's transcript, scrolled into view
        View transcript = screen.withText("afternoon.");
        while (!(transcript instanceof androidx.recyclerview.widget.RecyclerView)) {
            transcript = (View) transcript.getParent();
        }
        for (int i = 0; i < 40 && screen.withText("passport,") == null; i++) {
            transcript.scrollBy(0, 10);
        }
        screen.withText("passport,").performLongClick();
        String shown = joined(screen.settle());
        assertTrue(shown, shown.contains("{en} an official document that shows who you are"));
        assertTrue(shown, shown.contains("Examples\nMay I see your passport, please?"));

        // the target language from the language dialog (assets iso), then a swap
        screen.activity.findViewById(R.id.btn_choose_to_translate_frame).performClick();
        screen.settle();
        assertTrue(clickIn(AppScreen.dialog(), "French {fr}"));
        assertTrue(clickIn(AppScreen.dialog(), "OK"));
        search(screen, 0, "umbrella");
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("umbrella\nIPA: /ʌmˈbrel.ə/\nType: noun\nparapluie"));
        screen.activity.findViewById(R.id.btn_swap_translate_frame).performClick();
        search(screen, 0, "pomme");
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("fr\nen\n"));
        assertTrue(shown, shown.contains("pomme\napple\n"));

        // the third tab hands the pressed word's sentence to the Google Translate app
        clickIn(screen.root, "Google Translate extension");
        Intent sent = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PROCESS_TEXT, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_PROCESS_TEXT), sent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
                .contains("May I see your passport, please?"));
        assertEquals("com.google.android.apps.translate", sent.getComponent().getPackageName());
    }

    @Test
    public void savedWordBecomesAFlashcardInTheMemoList() throws Exception {
        // Signed in, so the saved word is the server's too.
        Stage.signIn();
        AppScreen screen = start();
        pickUmbrellasMeaning(screen);
        screen.activity.findViewById(R.id.btn_save_translator_glosbe).performClick();
        screen.settle();
        screen.activity.selectDrawerItem(4);
        String shown = joined(screen.settle());
        // new, learned, due, total: the saved word is a new card
        assertTrue(shown, shown.contains("Flashcards\n1\n0\n0\n1\n"));
        assertTrue(shown, shown.contains("+1 day\numbrella\nIPA: /ʌmˈbrel.ə/\n"));

        // Unsaved in the translator, the word stays gone after the memo list's Sync.
        screen.activity.showTranslator("umbrella", "Take an umbrella.");
        screen.settle();
        screen.activity.findViewById(R.id.img_save_glosbe_phrase).performClick();
        screen.settle();
        screen.activity.selectDrawerItem(4);
        screen.settle();
        assertTrue(screen.tap("Sync"));
        shown = joined(screen.settle());
        for (MemoItemView row : AppScreen.all(screen.root, MemoItemView.class)) {
            assertFalse(shown, "umbrella".contentEquals(((TextView) row.findViewById(R.id.txt_phrase_item_memo)).getText()));
        }
    }

    /** Looks up "umbrella" with no word saved, turns on picking with the save toggle and picks a meaning. */
    private static void pickUmbrellasMeaning(AppScreen screen) throws InterruptedException {
        // The store outlives a test: the memo list starts empty here, so the save toggle starts picking.
        BoxStoreHolder.getInstance(RuntimeEnvironment.getApplication()).getBoxStore().boxFor(MemoBOX.class).removeAll();
        screen.activity.showTranslator("umbrella", "Take an umbrella.");
        screen.settle();
        screen.activity.findViewById(R.id.img_save_glosbe_phrase).performClick();
        screen.settle();
        assertTrue(tick(screen, "a folding frame"));
    }

    /** Taps the check box of the value row (meaning, example) that shows the text, in picking mode. */
    private static boolean tick(AppScreen screen, String text) {
        for (GlosbeSelectableItem item : AppScreen.all(screen.root, GlosbeSelectableItem.class)) {
            if (joined(textsOf(item)).contains(text)) {
                return AppScreen.all(item, CheckBox.class).get(0).performClick();
            }
        }
        return false;
    }

    @Test
    public void saveIsDisabledAgainWhenAValuePickedAfterAnotherSearchIsUnpicked() throws Exception {
        AppScreen screen = start();
        pickUmbrellasMeaning(screen);
        search(screen, 0, "jacket");
        screen.activity.findViewById(R.id.img_save_glosbe_phrase).performClick();
        screen.settle();
        View save = screen.activity.findViewById(R.id.btn_save_translator_glosbe);
        assertTrue(tick(screen, "a short coat") && save.isEnabled());
        assertTrue(tick(screen, "a short coat"));
        assertFalse(save.isEnabled());
    }

    private static List<String> textsOf(View root) {
        List<String> texts = new java.util.ArrayList<>();
        for (TextView view : AppScreen.all(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Whether the stand-in holds the picture-dictionary word as saved for the app's user: its
     * search then leaves the word out.
     */
    private static boolean savedOnServer(String key) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder()
                .url(AppScreen.server().getBaseUrl() + "/s2/picture_dictionary_search/")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "{\"lessonId\":\"l-04\"}"));
        if (util.SessionManager.getInstance().getAuthToken() != null) {
            request.addHeader("Authorization", util.SessionManager.getInstance().getAuthToken());
        }
        String body = new okhttp3.OkHttpClient().newCall(request.build()).execute().body().string();
        for (com.google.gson.JsonElement word : com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("wordList")) {
            if (key.equals(word.getAsJsonObject().get("key").getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** The words on the lesson's picture dictionary strip. */
    private static List<app.lesson.ui.WordItemView> strip(AppScreen screen) {
        List<app.lesson.ui.WordItemView> rows = new java.util.ArrayList<>();
        for (app.lesson.ui.WordItemView row : AppScreen.all(screen.root, app.lesson.ui.WordItemView.class)) {
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void pictureDictionaryShowsTheLessonsWordsOpensOneWithItsTranslationAndSavesIt() throws Exception {
        // A lesson with two words, paused at once (its listening stays unset): after "I know it" on
        // the first word, a tap on the other opens that one.
        AppScreen fruit = start();
        clickIn(fruit.root, "Buying Fruit at the Market");
        fruit.service.pause();
        fruit.settle();
        strip(fruit).get(0).performClick();
        fruit.settle();
        clickIn(fruit.root, "I know it");
        fruit.settle();
        clickIn(fruit.root, "CLOSE");
        fruit.settle();
        strip(fruit).get(0).performClick();
        String opened = joined(fruit.settle());
        assertTrue(opened, opened.contains("I know it\nCLOSE\nbanana\nnoun\nfruit\n"));

        AppScreen screen = start();
        clickIn(screen.root, "Checking In at the Airport");
        String shown = joined(screen.settle());
        assertTrue(shown, shown.contains("passport\nnoun\ntravel document\n"));

        AppScreen.all(screen.root, app.lesson.ui.WordItemView.class).get(0).performClick();
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("I know it\nCLOSE\npassport\nnoun\ntravel document\npassport\n"));
        assertTrue(shown, shown.contains("{en} an official document that shows who you are"));

        // "I know it" saves the word on the server, which takes it off the strip; a second tap
        // unsaves it
        clickIn(screen.root, "I know it");
        shown = joined(screen.settle());
        assertFalse(shown, shown.contains("passport\nnoun\ntravel document\nGood"));
        assertTrue(savedOnServer("pw-passport"));
        clickIn(screen.root, "This word will not be shown again.");
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("I know it\nCLOSE"));
        assertFalse(savedOnServer("pw-passport"));
    }

    @Test
    public void offlineDictionaryImportedFromABglFileFindsItsWords() throws Exception {
        AppScreen screen = start();
        File file = BglParserTest.bgl(screen.activity.getCacheDir(), "pets.bgl",
                BglParserTest.property(0x01, "Pets EN-FR".getBytes("UTF-8")),
                BglParserTest.term("cat".getBytes("UTF-8"), "chat".getBytes("UTF-8")),
                BglParserTest.term("caterpillar".getBytes("UTF-8"), "chenille".getBytes("UTF-8")),
                BglParserTest.term("dog".getBytes("UTF-8"), "chien".getBytes("UTF-8")),
                BglParserTest.END);
        screen.activity.showTranslator("cat", null);
        screen.settle();
        clickIn(screen.root, "Offline Dictionary");
        String shown = joined(screen.settle());
        assertTrue(shown, shown.contains("No offline dictionary yet."));

        // the user lets the file picker read the storage
        shadowOf(screen.activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        clickIn(screen.root, "Add a dictionary");
        pick(screen, file);
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("Pets EN-FR"));
        // the same file again is dropped, leaving nothing of it in the list shown next
        clickIn(screen.root, "Add a dictionary");
        pick(screen, file);
        screen.settle();
        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        screen.settle();
        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("Pets EN-FR") && !shown.contains("Import failed"));

        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        search(screen, 0, "cat");
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("cat\nchat"));
        assertTrue(shown, shown.contains("caterpillar\nchenille"));
        assertFalse(shown, shown.contains("chien"));
    }

    @Test
    public void wordWithoutEntryBadFileDisabledDictionaryAndCharsetChange() throws Exception {
        AppScreen screen = start();
        screen.activity.showTranslator("apple", null);
        screen.settle();
        search(screen, 0, "zebra");
        String shown = joined(screen.settle());
        assertTrue(shown, shown.endsWith("GO\nzebra"));

        // a file that is no BGL fails, the next in the queue is imported; its Cyrillic
        // definitions show once the charset is changed in the results
        File dir = screen.activity.getCacheDir();
        File bad = new File(dir, "notes.bgl");
        java.nio.file.Files.write(bad.toPath(), "not a dictionary".getBytes("UTF-8"));
        java.nio.charset.Charset cyrillic = java.nio.charset.Charset.forName("windows-1251");
        File good = BglParserTest.bgl(dir, "animals.bgl",
                BglParserTest.property(0x01, "Animals".getBytes("UTF-8")),
                BglParserTest.term("cat".getBytes(cyrillic), "кошка".getBytes(cyrillic)),
                BglParserTest.END);
        clickIn(screen.root, "Offline Dictionary");
        screen.settle();
        shadowOf(screen.activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        clickIn(screen.root, "Add a dictionary");
        pick(screen, bad);
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("notes.bgl\nImport failed"));
        clickIn(screen.root, "Add a dictionary");
        pick(screen, good);
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("notes.bgl\nImport failed\nAnimals"));

        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        search(screen, 0, "cat");
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("Animals (WINDOWS-1252)\ncat\n"));
        assertFalse(shown, shown.contains("кошка"));
        assertTrue(clickIn(screen.root, "Animals (WINDOWS-1252)"));
        screen.settle();
        assertTrue(clickIn(AppScreen.dialog(), "WINDOWS-1251"));
        shown = joined(screen.settle());
        assertTrue(shown, shown.contains("Animals (WINDOWS-1251)\ncat\nкошка"));

        // a disabled dictionary is not searched
        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        screen.settle();
        for (CheckBox box : AppScreen.all(screen.root, CheckBox.class)) {
            if (box.isChecked()) {
                box.performClick();
            }
        }
        screen.activity.findViewById(R.id.btn_about_dictionary_dialog).performClick();
        search(screen, 0, "cat");
        shown = joined(screen.settle());
        assertTrue(shown, shown.endsWith("GO\nNo offline dictionary yet."));
    }
}
