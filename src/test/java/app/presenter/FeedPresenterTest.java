/*
 * Drives FeedPresenter from a LessonComponent through each of its list sources: a subject's
 * lessons, search, most viewed, the subscribed feed, a lesson collection, downloaded or opened
 * items on the device, all of the user's episodes, one feed's episodes and an episode collection.
 * It also checks taking a lesson or an episode out of a collection. Each listed item reaches the
 * view as the first argument of an applyFilter call. Tests await applyFilter or showEmptyState
 * calls before asserting, and several pass view.toString() as the message, so a failure shows what
 * the recorder saw.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.feed.EpisodeType;
import app.feed.FeedSection;
import app.feed.ItemState;
import app.model.BaseItem;
import app.view.FeedView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerLessonComponent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The lesson and episode lists, through the lesson list's component. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class FeedPresenterTest {
    /**
     * Kept for the user session and the repositories that some tests call directly.
     */
    private AppComponent root;
    private FeedPresenter presenter;
    private ViewRecorder<FeedView> view;
    private String uid;

    @Before
    public void setUp() throws Exception {
        root = Stage.rootWithMetadata();
        uid = Stage.signIn().getUid();
        presenter = Stage.presenter(DaggerLessonComponent.builder().appComponent(root).build(), FeedPresenter.class);
        view = ViewRecorder.of(FeedView.class);
        presenter.setView(view.view);
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    /**
     * Names of the BaseItems from every applyFilter call, in call order.
     */
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (Object[] args : view.all("applyFilter")) {
            names.add(((BaseItem) args[0]).getName());
        }
        return names;
    }

    @Test
    public void lessonsOfASubjectAreListed() throws Exception {
        presenter.updateEntry("s-shopping", 0, false);
        // Waits for at least three showEmptyState calls, not just the first, before the names are
        // read.
        Stage.await(view, () -> view.times("showEmptyState") >= 3);
        assertTrue(view.toString(), shownNames().containsAll(Arrays.asList("Buying Fruit at the Market", "Returning a Jacket", "Asking for a Discount")));
    }

    @Test
    public void searchFindsTheLesson() throws Exception {
        // loadComments with "discount" is the search call; page 0.
        presenter.loadComments("discount", 0);
        Stage.await(view, () -> view.told("applyFilter"));
        assertTrue(view.told("showRefreshing"));
        assertTrue(view.toString(), shownNames().contains("Asking for a Discount"));
    }

    @Test
    public void mostViewedLessonsAreListed() throws Exception {
        presenter.updateStatus(FeedSection.MostViewed, false, 0);
        Stage.await(view, () -> view.times("applyFilter") >= 10);
        // The wait accepts ten or more calls, but the assertion needs exactly ten, so an eleventh
        // item fails the test.
        assertEquals(10, view.times("applyFilter"));
    }

    @Test
    public void subscribedLessonsFormTheFeed() throws Exception {
        // blockingFirst holds the test until the subscription change emits, so it is stored before
        // loadFeed reads it.
        root.getUserSession().setSubscribed("l-05", true).blockingFirst();
        presenter.loadFeed(false, 0);
        Stage.await(view, () -> view.told("showEmptyState"));
        // Only the subscribed lesson may appear in the feed.
        assertEquals(view.toString(), Arrays.asList("Booking a Hotel Room"), shownNames());
    }

    @Test
    public void lessonsOfACollectionAreListed() throws Exception {
        // As in the app, the collections are listed (and kept on the device) before one opens.
        List<Object> collections = new ArrayList<>();
        root.getLessonRepository().fetchCollections().subscribe(collections::add);
        Stage.await(() -> collections.size() == 2);
        presenter.loadDetail("col-commute", 0, false);
        // Waits for exactly three applyFilter calls, one for each item expected in the collection.
        Stage.await(view, () -> view.times("applyFilter") == 3);
        assertTrue(view.toString(), shownNames().contains("Buying Fruit at the Market"));
    }

    @Test
    public void downloadedLessonsComeFromTheDeviceAndNoneMeansAnEmptyList() throws Exception {
        // Nothing is seeded on the device, so the expected result is showEmptyState with no
        // applyFilter call at all.
        presenter.loadRecords(ItemState.downloaded, EpisodeType.Normal, 0, false);
        Stage.await(view, () -> view.told("showEmptyState"));
        assertEquals(0, view.times("applyFilter"));
    }

    @Test
    public void openedEpisodesComeFromTheDeviceAndNoneMeansAnEmptyList() throws Exception {
        presenter.loadRecords(ItemState.opened, EpisodeType.RssEpisodes, 0, false);
        Stage.await(view, () -> view.told("showEmptyState"));
        assertEquals(0, view.times("applyFilter"));
    }

    @Test
    public void allMyEpisodesAreListed() throws Exception {
        Stage.addDocument("rssepisodes", Stage.map("uid", uid, "rssId", "english-daily", "name", "Morning Coffee", "pubDate", 2000L, "created", 2000L));
        // Newer than the first episode but owned by another uid, so it must not be listed.
        Stage.addDocument("rssepisodes", Stage.map("uid", "someone-else", "rssId", "english-daily", "name", "Not Mine", "pubDate", 3000L, "created", 3000L));
        presenter.loadCategory(0, false);
        Stage.await(view, () -> view.told("showEmptyState"));
        assertEquals(view.toString(), Arrays.asList("Morning Coffee"), shownNames());
    }

    @Test
    public void episodesOfOneFeedAreListed() throws Exception {
        Stage.addDocument("rssepisodes", Stage.map("uid", uid, "rssId", "english-daily", "name", "Morning Coffee", "pubDate", 2000L, "created", 2000L));
        // Belongs to the user but has a different rssId, so loadSection for english-daily must
        // leave it out.
        Stage.addDocument("rssepisodes", Stage.map("uid", uid, "rssId", "slow-science", "name", "Why The Sky Is Blue", "pubDate", 3000L, "created", 3000L));
        presenter.loadSection("english-daily", 0, false);
        Stage.await(view, () -> view.told("showEmptyState"));
        assertEquals(view.toString(), Arrays.asList("Morning Coffee"), shownNames());
    }

    @Test
    public void episodesOfACollectionAreListed() throws Exception {
        String collection = Stage.addDocument("collections", Stage.map("uid", uid, "name", "Tea time", "created", FieldValue.serverTimestamp()));
        Stage.addDocument("rssepisodes", Stage.map("uid", uid, "rssId", "english-daily", "name", "Morning Coffee", "pubDate", 2000L, "created", 2000L, "collections", Arrays.asList(collection)));
        // Tagged with another collection id, so only the first episode belongs to the seeded
        // collection.
        Stage.addDocument("rssepisodes", Stage.map("uid", uid, "rssId", "english-daily", "name", "Evening Tea", "pubDate", 3000L, "created", 3000L, "collections", Arrays.asList("col-2")));
        // As in the app, the collections are listed (and kept on the device) before one opens.
        List<Object> collections = new ArrayList<>();
        root.getProgressTracker().fetchCollections().subscribe(collections::add);
        Stage.await(() -> collections.size() == 2); // the collection, then the list's blank end
        presenter.loadPlaylist(collection, 0, false);
        Stage.await(view, () -> view.told("showEmptyState"));
        assertEquals(view.toString(), Arrays.asList("Morning Coffee"), shownNames());
    }

    @Test
    public void aLessonLeavesACollection() throws Exception {
        DatabaseReference link = FirebaseDatabase.getInstance().getReference("lessons").child("l-02").child("collections").child("col-" + uid);
        link.setValue(Stage.map("uid", uid, "time", 1L));
        // On this presenter, sendMessage with a lesson and a collection key is what removes the
        // link node.
        presenter.sendMessage("l-02", "col-" + uid);
        Stage.await(view, () -> view.told("onItemRemoved"));
        assertEquals(null, Stage.read(link));
    }

    @Test
    public void anEpisodeLeavesACollection() throws Exception {
        String episode = Stage.addDocument("rssepisodes", Stage.map("uid", uid, "name", "Morning Coffee", "collections", Arrays.asList("col-1", "col-2")));
        presenter.sendReply(episode, "col-1");
        Stage.await(view, () -> view.told("onItemRemoved"));
        // Only col-1 is taken out; col-2 must stay as the sole entry.
        assertEquals(Arrays.asList("col-2"), Stage.document("rssepisodes", episode).get("collections"));
    }
}
