/*
 * Drives the started app screen under Robolectric to check the catalogue list's footers, its
 * paging and its unseen-only filter, and builds a transcript adapter and two mappers directly for
 * the other checks. Screen tests start through AppScreen.start, act by tapping shown texts or
 * calling view methods, and read the visible texts back from settle after each action. The tall
 * 360 by 1600 dp screen qualifier lets many rows be laid out at once. Sign-in is set through
 * FirebaseAuth and the connection through the Robolectric connectivity shadow before the screen
 * acts on them.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.ObjectBoxTestRunner;
import app.lesson.ui.PhraseTextFactory;
import app.mapper.TopicMapper;
import app.mapper2.CategoryMapper;
import app.model.Counters;
import app.model.KeyedModel;
import app.model.Resource;

import com.google.firebase.auth.FirebaseAuth;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.data.entity.firebase.SeriesEntity;
import com.obmelio.englishlistening.view.activity.AppScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the catalogue jobs (J4-J8) rest on: the list footers for a signed-out user and for no
 * connection, paging to the end, the "unseen only" blur, and the collection rows' dates; also the
 * rows of a lesson's transcript list.
 */
@RunWith(ObjectBoxTestRunner.class)
@Category(NeedsObjectBox.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class CatalogueRulesTest {

    /** Pulls the first list on the screen down, as a finger would. */
    private static void pullToRefresh(AppScreen screen) {
        // Takes the first SwipeRefreshLayout found under the screen's root; with none, get(0)
        // throws and the test fails.
        SwipeRefreshLayout swipe = AppScreen.all(screen.root, SwipeRefreshLayout.class).get(0);
        // Reads the layout's private listener field through reflection and calls onRefresh on it
        // directly, so the refresh runs without a drag gesture or its animation.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /**
     * Signing out before the screen starts makes the Subscribed tab load for nobody, which must
     * give the sign-in footer; cutting the network then must switch it to the downloads footer.
     */
    @Test
    public void footersAskASignedOutUserToSignInAndOfferDownloadsOffline() throws Exception {
        FirebaseAuth.getInstance().signOut();
        AppScreen screen = AppScreen.start();
        assertTrue(screen.tap("Subscribed"));
        assertTrue(screen.settle().contains("Please sign in first."));

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service report no connection for the reload
        // that follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pullToRefresh(screen);
        List<String> texts = screen.settle();
        // The whole text list is the failure message, so every visible text shows when this fails;
        // the lesson title must be gone, so the footer replaces the rows rather than sitting under
        // them.
        assertTrue(texts.toString(), texts.contains("Go to downloaded lessons") && !texts.contains("Asking for a Discount"));
        // The footer's text is tappable and must lead to the Downloaded screen.
        assertTrue(screen.tap("Go to downloaded lessons"));
        assertTrue(screen.settle().contains("Downloaded"));
    }

    /**
     * Scrolls to the last row three times, settling after each, so a load-more fired by reaching
     * the end can finish before the next scroll; passes beyond the last page must add nothing.
     */
    @Test
    public void loadMoreGoesOnAfterTheRowsShownAndStopsAtTheEnd() throws Exception {
        AppScreen screen = AppScreen.start();
        RecyclerView list = AppScreen.all(screen.root, RecyclerView.class).get(0);
        CourseListAdapter adapter = (CourseListAdapter) list.getAdapter();
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            screen.settle();
        }
        // The stand-in holds ten lessons: one page, then an empty one.
        Set<String> keys = new HashSet<>();
        // Rows that getItemAt returns as null are skipped and the set drops repeated keys, so ten
        // keys alongside a data count of ten means no lesson was loaded twice.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            KeyedModel row = (KeyedModel) adapter.getItemAt(i);
            if (row != null) {
                keys.add(row.getKey());
            }
        }
        assertEquals(10, adapter.getDataCount());
        assertEquals(10, keys.size());
    }

    /**
     * Plays two lessons, collapsing the sliding panel after each, then turns on the unseen filter:
     * the lesson still playing stays with its playing prefix, the one never played stays, and the
     * one played before is gone.
     */
    @Test
    public void unseenOnlyBlanksTheLessonsListenedBefore() throws Exception {
        AppScreen screen = AppScreen.start();
        assertTrue(screen.tap("Booking a Hotel Room"));
        screen.settle();
        screen.activity.collapseSlidingPanel();
        assertTrue(screen.tap("Returning a Jacket"));
        screen.settle();
        screen.activity.collapseSlidingPanel();
        // The list loads again: each lesson brings the listening kept on the device (one no test plays stays).
        assertTrue(screen.activity.getUnseenFilterView().performClick());
        List<String> texts = screen.settle();
        assertTrue(texts.toString(), texts.contains("[PLAYING...] Returning a Jacket")
                && texts.contains("Rain Expected This Weekend") && !texts.contains("Booking a Hotel Room"));
    }

    /**
     * Loads the adapter with a video and then again without one, so the second call must drop the
     * video row the first one added.
     */
    @Test
    public void aTranscriptWithoutMediaAfterAVideoHasNoVideoRowAndEveryRowBinds() {
        Context context = RuntimeEnvironment.getApplication();
        EpisodeAdapter adapter = new EpisodeAdapter(context, null, null);
        Resource video = new Resource();
        video.setUrl("https://example.com/lesson.mp4");
        video.setPublished(true);
        Counters line = new Counters();
        line.setTotal(5); // a line whose score is below its total
        ArrayList<Counters> lines = new ArrayList<>();
        lines.add(line);
        PhraseTextFactory sizes = new PhraseTextFactory(context, 16, Typeface.DEFAULT, true, 0, 0, 0, 0, 0);
        adapter.setVideoData(null, video, lines, new ArrayList<>(), sizes);
        adapter.setVideoData(null, null, lines, new ArrayList<>(), sizes);

        // Below the ad row (its ad needs the started app), only the line is left.
        int ads = adapter.showAds ? 1 : 0;
        // With one transcript line the count is the optional ad row plus that line, with no video
        // row left over.
        assertEquals(ads + lines.size(), adapter.getItemCount());
        RecyclerView list = new RecyclerView(context);
        // Starts past the ad row and binds each remaining row through a new holder of its view
        // type; the test passes when no bind throws.
        for (int i = ads; i < adapter.getItemCount(); i++) {
            adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(i)), i);
        }
    }

    @Test
    public void aCollectionRowShowsWhenItWasCreated() {
        SeriesEntity entity = new SeriesEntity();
        entity.setKey("c1");
        entity.setName("Evening walk");
        entity.setCreated(1705800000000L);
        // The created timestamp must pass unchanged through TopicMapper and then CategoryMapper
        // into the row's time.
        assertEquals(1705800000000L, new CategoryMapper().map(new TopicMapper().map(entity)).getTime());
    }
}
