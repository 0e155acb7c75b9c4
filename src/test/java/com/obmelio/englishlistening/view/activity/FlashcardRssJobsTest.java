package com.obmelio.englishlistening.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.data.ObjectBoxTestRunner;
import app.data.local.BoxStoreHolder;
import app.lesson.ui.MemoItemView;
import app.presenter.Stage;

import fragments.RssFragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.obmelio.data.entity.boxs.MemoBOX;
import com.obmelio.data.entity.boxs.MemoBOX_;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import util.AppFolderUtils;

/**
 * Flashcards and RSS from the drawer, as a signed-in user: the memo list (J20), a review session
 * (J21), memo sync and the legacy memo database (J22), the RSS section (J23) and RSS transcripts
 * (J24), against the content and Firebase stand-ins.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashcardRssJobsTest {
    private static final int MEMO = 4;
    private static final int RSS = 1;

    private Box<MemoBOX> memos;

    @Before
    public void setUp() {
        Stage.signIn();
        // The store outlives a test: each starts from no memos, and the server's three come by sync.
        memos = BoxStoreHolder.getInstance(RuntimeEnvironment.getApplication()).getBoxStore().boxFor(MemoBOX.class);
        memos.removeAll();
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    /** Clicks the view that handles a click on the text shown (a button around its label, a tab). */
    private static boolean tap(View view) {
        while (view != null && !view.hasOnClickListeners() && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static AppScreen memoScreen() throws Exception {
        AppScreen screen = AppScreen.start();
        screen.activity.selectDrawerItem(MEMO);
        screen.settle();
        assertTrue(tap(screen.withText("Sync")));
        screen.settle();
        return screen;
    }

    private MemoBOX stored(String front) {
        return memos.query().equal(MemoBOX_.front, front, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
    }

    /** What the Realtime Database stand-in holds at a path. */
    private static Object remote(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void memoListShowsTheCardsAndDeletesOne() throws Exception {
        AppScreen screen = memoScreen();
        String texts = String.join("\n", screen.texts());
        assertTrue(texts, texts.contains("agenda\n") && texts.contains("IPA: /əˈdʒen.də/")
                && texts.contains("a list of topics to discuss at a meeting") && texts.contains("Please open your laptop and find the agenda."));
        for (MemoItemView row : AppScreen.all(screen.root, MemoItemView.class)) {
            if ("passport".contentEquals(((TextView) row.findViewById(R.id.txt_phrase_item_memo)).getText())) {
                assertTrue(tap(row.findViewById(R.id.btn_delele_item_memo)));
            }
        }
        assertFalse(screen.settle().contains("passport"));
        assertEquals(null, stored("passport"));
        // Opened again, the list comes from the store, without the deleted card.
        screen.activity.selectDrawerItem(0);
        screen.settle();
        screen.activity.selectDrawerItem(MEMO);
        List<String> again = screen.settle();
        assertTrue(again.toString(), again.contains("agenda") && !again.contains("passport"));
    }

    /** The shown view with the id, or null. */
    private static View shown(AppScreen screen, int id) {
        for (View view : AppScreen.all(screen.root, View.class)) {
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    /** The text of the shown button with the id, or null. */
    private static String button(AppScreen screen, int id) {
        View button = shown(screen, id);
        return button == null ? null : AppScreen.all(button, TextView.class).get(0).getText().toString();
    }

    private static List<String> buttons(AppScreen screen) {
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.btn_ease1_memo_learn_frame, R.id.btn_ease2_memo_learn_frame,
                R.id.btn_ease3_memo_learn_frame, R.id.btn_ease4_memo_learn_frame}) {
            labels.add(button(screen, id));
        }
        return labels;
    }

    private static String phrase(AppScreen screen) {
        return button(screen, R.id.txt_phrase_memo_learn_frame);
    }

    /** Shows the card's answer and gives the four answer buttons' texts (null for a hidden one). */
    private static List<String> reveal(AppScreen screen) throws Exception {
        assertTrue(tap(shown(screen, R.id.txt_phrase_memo_learn_frame)));
        screen.settle();
        return buttons(screen);
    }

    private static void answer(AppScreen screen, int id) throws Exception {
        assertTrue(tap(shown(screen, id)));
        screen.settle();
    }

    @Test
    public void aReviewSessionSchedulesEachAnswerAndBringsDueCardsBack() throws Exception {
        AppScreen screen = memoScreen();
        // A card without an example shows none, not the example of the card before it.
        MemoBOX noExample = stored("passport");
        noExample.examples = null;
        memos.put(noExample);
        assertTrue(tap(screen.withText("Learn")));
        screen.settle();
        long start = System.currentTimeMillis();

        // New first, then learning, then due (the server's three cards).
        assertEquals("discount", phrase(screen));
        assertEquals(Arrays.asList("AGAIN\n<1m", "HARD\n<10m", null, "EASY\n1d"), reveal(screen));
        answer(screen, R.id.btn_ease4_memo_learn_frame);

        assertEquals("passport", phrase(screen));
        assertEquals(Arrays.asList("AGAIN\n<1m", "HARD\n1d", null, "EASY\n3d"), reveal(screen));
        assertFalse(screen.texts().contains("Is there a discount if I buy two?"));
        answer(screen, R.id.btn_ease4_memo_learn_frame);

        // The due card (interval 6 days, ease 2.6, three reviews): hard restarts at a day, good
        // and easy grow the interval by the ease they leave.
        assertEquals("agenda", phrase(screen));
        assertEquals(Arrays.asList("AGAIN\n<10m", "HARD\n1d", "GOOD\n15d", "EASY\n16d"), reveal(screen));
        answer(screen, R.id.btn_ease3_memo_learn_frame);
        assertTrue(screen.texts().contains("No more cards for now."));

        MemoBOX agenda = stored("agenda");
        assertEquals(15, agenda.interval);
        assertEquals(2.46f, agenda.factor, 0.001f);
        assertEquals(4, agenda.reviews);
        assertEquals(2, agenda.type);
        assertEquals(15, TimeUnit.MILLISECONDS.toDays(agenda.due - start + TimeUnit.HOURS.toMillis(1)));
        assertEquals(15L, ((Number) remote("memos/" + agenda.firebaseSyncKey + "/interval")).longValue());
        MemoBOX discount = stored("discount");
        MemoBOX passport = stored("passport");
        assertEquals(2, discount.type);
        assertEquals(2, passport.type);
        // Each falls due when its EASY label said: the new card in a day, the learning one in three.
        assertEquals(1, TimeUnit.MILLISECONDS.toDays(discount.due - start + TimeUnit.HOURS.toMillis(1)));
        assertEquals(3, TimeUnit.MILLISECONDS.toDays(passport.due - start + TimeUnit.HOURS.toMillis(1)));
        assertTrue(discount.due < passport.due && passport.due < agenda.due);

        // A day later the card due tomorrow comes back, and the one due in three days does not.
        assertTrue(tap(screen.withText("CLOSE")));
        screen.settle();
        assertTrue(tap(screen.withText("+1 day")));
        screen.settle();
        assertTrue(tap(screen.withText("Learn")));
        screen.settle();
        assertEquals("discount", phrase(screen));
        reveal(screen);
        answer(screen, R.id.btn_ease4_memo_learn_frame);
        assertTrue(screen.texts().contains("No more cards for now."));
    }

    @Test
    public void signedOutTheMemoListAsksForSignInAndSyncsOnceSignedIn() throws Exception {
        AppScreen screen = AppScreen.start();
        screen.activity.selectDrawerItem(MEMO);
        screen.settle();
        Stage.signOut();
        screen.settle();
        Stage.signIn();
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("agenda"));
    }

    @Test
    public void memosSyncBothWaysAndALegacyDatabaseIsMovedInOnce() throws Exception {
        String word = "legacy-" + UUID.randomUUID();
        File legacy = new File(AppFolderUtils.getAppFolder() + "memos.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(legacy, null);
        db.execSQL("create TABLE if not exists MEMO (audios TEXT, phraseFields TEXT, examples TEXT, back TEXT, creationTime INTEGER, due INTEGER, "
                + "factor REAL, front TEXT, interval INTEGER, lapses INTEGER, daybetweenreviews REAL, modificationTime INTEGER, queue INTEGER, reviews INTEGER, type INTEGER)");
        ContentValues row = new ContentValues();
        row.put("phraseFields", "part of speech: noun\npronunciation: IPA: /ˈleɡ.ə.si/");
        row.put("examples", "An old memo.");
        row.put("back", "a memo from the old database");
        row.put("creationTime", System.currentTimeMillis());
        row.put("front", word);
        row.put("factor", 2.5f);
        row.put("interval", 1);
        db.insert("MEMO", null, row);
        db.close();

        AppScreen screen = memoScreen();
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains(word) && texts.contains("agenda"));
        assertFalse(legacy.exists());
        assertEquals("noun", stored(word).pos);
        // The migrated memo went up to the database as a new one, under the user.
        MemoBOX migrated = stored(word);
        assertNotNull(migrated.firebaseSyncKey);
        assertEquals(word, remote("memos/" + migrated.firebaseSyncKey + "/front"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), remote("memos/" + migrated.firebaseSyncKey + "/uid"));

        // Synced again: a card deleted here stays deleted, one written on another device arrives,
        // and nothing is added twice.
        for (MemoItemView item : AppScreen.all(screen.root, MemoItemView.class)) {
            if ("agenda".contentEquals(((TextView) item.findViewById(R.id.txt_phrase_item_memo)).getText())) {
                assertTrue(tap(item.findViewById(R.id.btn_delele_item_memo)));
            }
        }
        assertFalse(screen.settle().contains("agenda"));
        String elsewhere = "elsewhere-" + UUID.randomUUID();
        Map<String, Object> card = new HashMap<>();
        card.put("front", elsewhere);
        card.put("back", "a card written on another device");
        card.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
        card.put("lastUpdated", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("memos").push().setValue(card);
        long before = memos.count();
        assertTrue(tap(screen.withText("Sync")));
        screen.settle();
        assertNotNull(stored(elsewhere));
        assertEquals(null, stored("agenda"));
        assertEquals(before + 1, memos.count());
        int copies = 0;
        for (Object memo : ((Map<?, ?>) remote("memos")).values()) {
            copies += word.equals(((Map<?, ?>) memo).get("front")) ? 1 : 0;
        }
        assertEquals(1, copies);
    }

    private static String feed(String path) throws Exception {
        return AppScreen.server().getBaseUrl() + "/rss/" + path;
    }

    private static ViewPager pager(AppScreen screen) {
        return AppScreen.all(screen.root, ViewPager.class).get(0);
    }

    /** Starts the app, opens the RSS section's import page and checks the feed at the address. */
    private static AppScreen checkFeed(String address) throws Exception {
        AppScreen screen = AppScreen.start();
        screen.activity.selectDrawerItem(RSS);
        screen.settle();
        pager(screen).setCurrentItem(2);
        screen.settle();
        ((EditText) shown(screen, R.id.edt_input_import_rss)).setText(address);
        assertTrue(tap(screen.withText("Check")));
        screen.settle();
        return screen;
    }

    /** Imports the example feed through the import page and opens it from the list of podcasts. */
    private static AppScreen openImportedFeed() throws Exception {
        AppScreen screen = checkFeed(feed("english-daily.xml"));
        assertTrue(tap(shown(screen, R.id.btn_start_import_rss)));
        assertTrue(screen.settle().contains("The feed was imported."));
        pager(screen).setCurrentItem(0);
        screen.settle();
        assertTrue(tap(screen.withText("English Daily Podcast")));
        screen.settle();
        return screen;
    }

    /** The signed-in user's documents in a Firestore collection. */
    private static List<DocumentSnapshot> mine(String collection) {
        Task<QuerySnapshot> read = FirebaseFirestore.getInstance().collection(collection)
                .whereEqualTo("uid", FirebaseAuth.getInstance().getCurrentUser().getUid()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return read.getResult().getDocuments();
    }

    @Test
    public void aFeedIsSubscribedByItsAddressListedWithItsEpisodesAndSetToUpdateItself() throws Exception {
        AppScreen screen = openImportedFeed();
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("English Daily Podcast", "Morning Routines", "Weekend Plans", "At the Library")));
        assertEquals(1, mine("rsss").size());
        assertEquals(3, mine("rssepisodes").size());
        assertEquals(true, mine("rsss").get(0).getData().get("autoUpdateEpisodes"));
        assertTrue(tap(shown(screen, R.id.container_checkbox_check_new_episodes_object_rss_selected_header)));
        screen.settle();
        assertEquals(false, mine("rsss").get(0).getData().get("autoUpdateEpisodes"));

        // Checked again, the feed is known as imported; the preview shows the feed's link.
        screen.activity.onBackPressed();
        screen.settle();
        texts = checkAgain(screen);
        assertTrue(texts.toString(), texts.contains("This feed is already in your list.") && texts.contains(AppScreen.server().getBaseUrl() + "/web/rss/english-daily"));
        assertEquals(null, shown(screen, R.id.btn_start_import_rss));

        // Back in the list, a long press shows the feed's panel, whose Delete, pressed twice, removes
        // it: the list is empty again.
        pager(screen).setCurrentItem(0);
        screen.settle();
        View row = screen.withText("English Daily Podcast");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        assertTrue(row.performLongClick());
        screen.settle();
        // Its Check for new episodes asks the server as the feed's page does, and tells the count.
        assertTrue(tap(screen.withText("Check for new episodes")));
        screen.settle();
        assertEquals("0 new episodes", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(screen.withText("Delete")));
        assertTrue(tap(screen.withText("Delete")));
        texts = screen.settle();
        assertEquals(0, mine("rsss").size());
        assertTrue(texts.toString(), texts.contains("Paste the address of a podcast feed (RSS) to add it to your list."));
        // Deleted, it is no longer in the list: checked again, it can be imported again.
        assertFalse(checkAgain(screen).contains("This feed is already in your list."));
        assertTrue(tap(shown(screen, R.id.btn_start_import_rss)));
        assertTrue(screen.settle().contains("The feed was imported."));
        assertEquals(1, mine("rsss").size());
    }

    @Test
    public void aFeedLinkOpenedBeforeSignInIsCheckedOnceSignedIn() throws Exception {
        Stage.signOut();
        AppScreen screen = AppScreen.start();
        screen.activity.selectDrawerItem(RSS);
        screen.settle();
        RssFragment rss = (RssFragment) ReflectionHelpers.getField(screen.activity, "currentFragment");
        rss.prepareImport();
        screen.settle();
        // An exception on another thread ends the app on Android.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The address of a feed link, as MainActivity hands it on; the user signs in within the second.
            rss.importFeed(feed("english-daily.xml"));
            Stage.signIn();
            List<String> texts = screen.settle();
            assertTrue(texts.toString(), texts.contains("English Daily Podcast"));
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** Checks the example feed again on the import page. */
    private static List<String> checkAgain(AppScreen screen) throws Exception {
        pager(screen).setCurrentItem(2);
        screen.settle();
        ((EditText) shown(screen, R.id.edt_input_import_rss)).setText(feed("english-daily.xml"));
        assertTrue(tap(screen.withText("Check")));
        return screen.settle();
    }

    @Test
    public void theImportPageTellsAFeedWithoutEpisodesAndAnAddressWithoutAFeed() throws Exception {
        AppScreen screen = checkFeed(feed("english-daily.xml?count=0"));
        assertTrue(screen.texts().contains("The feed has no episodes."));
        ((EditText) shown(screen, R.id.edt_input_import_rss)).setText(feed("no-such-feed.xml"));
        assertTrue(tap(screen.withText("Check")));
        assertTrue(screen.settle().contains("No feed was found at this address."));
        assertEquals(null, shown(screen, R.id.btn_start_import_rss));
    }

    /** Opens the feed's transcript import and sends the address of a transcript document. */
    private static List<String> importTranscripts(AppScreen screen, String address) throws Exception {
        assertTrue(tap(shown(screen, R.id.btn_import_transcript_object_rss_selected_header)));
        screen.settle();
        ((EditText) shown(screen, R.id.edt_input_import_transcript_rss)).setText(address);
        assertTrue(tap(shown(screen, R.id.btn_import_transcript_rss)));
        return screen.settle();
    }

    @Test
    public void theServerBuildsTranscriptsForAFeedsEpisodes() throws Exception {
        AppScreen screen = openImportedFeed();
        List<String> texts = importTranscripts(screen, feed("english-daily/transcripts.json"));
        assertTrue(texts.toString(), texts.contains("Transcripts were imported.") && texts.contains("3 of 3 episodes got a transcript"));
        for (DocumentSnapshot episode : mine("rssepisodes")) {
            assertEquals(1L, episode.getData().get("customizedStatus"));
        }
        // The feed's page shows the import at once: the transcript's address, and played, the
        // episode offers the imported transcript besides the formatted one the store holds for it.
        assertTrue(tap(screen.withText("CLOSE")));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains(feed("english-daily/transcripts.json")));
        // Opened again from the list of podcasts, it still shows the address.
        screen.activity.onBackPressed();
        screen.settle();
        assertTrue(tap(screen.withText("English Daily Podcast")));
        assertTrue(screen.settle().contains(feed("english-daily/transcripts.json")));
        assertTrue(tap(screen.withText("Morning Routines")));
        texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("Built in") && texts.contains("Custom"));
        assertTrue(tap(screen.withText("Built in")));
        screen.settle();
        assertTrue(screen.service.getMediaInfo().getKind(), screen.service.getMediaInfo().getKind().startsWith("Most 500 860\npeople"));
    }

    @Test
    public void aMissingTranscriptDocumentIsReported() throws Exception {
        AppScreen screen = openImportedFeed();
        List<String> texts = importTranscripts(screen, feed("no-such-feed/transcripts.json"));
        // The server's detail is shown, and the address stays for another try.
        assertTrue(texts.toString(), texts.contains("HTTP 404 from " + feed("no-such-feed/transcripts.json")));
        assertEquals(feed("no-such-feed/transcripts.json"), ((EditText) shown(screen, R.id.edt_input_import_transcript_rss)).getText().toString());
        for (DocumentSnapshot episode : mine("rssepisodes")) {
            assertEquals(0L, episode.getData().get("customizedStatus"));
        }
    }
}
