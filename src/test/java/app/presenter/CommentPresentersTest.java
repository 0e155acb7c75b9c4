/*
 * Tests the lesson comment presenter from a ChatComponent, and the event log presenter. Comments
 * live in the realtime database under objectcomments/lesson/<lesson>/messages, and each comment
 * test uses a fresh random lesson key so that messages left by other tests do not appear. A test
 * seeds or sends a message, loads reviews from page 0, awaits the view call, then checks the
 * Comment passed or the stored node. One test also checks how AppUtils.formatTime shows a time
 * from today.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.Comment;
import app.model.Event;
import app.model.Track;
import app.util.AppUtils;
import app.view.RefreshView;
import app.view.ReviewView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerChatComponent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Comments on a lesson and the event log, read from and written to the database directly. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class CommentPresentersTest {
    /**
     * Kept because each chatOn call builds a new ChatComponent on it.
     */
    private AppComponent root;
    private String uid;

    @Before
    public void setUp() throws Exception {
        root = Stage.rootWithMetadata();
        uid = Stage.signIn().getUid();
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    /**
     * Builds a new presenter, attaches the view before setItem, and points it at a Track that has
     * only its key set.
     */
    private ReviewPresenter chatOn(String lesson, ViewRecorder<ReviewView> view) throws Exception {
        ReviewPresenter presenter = Stage.presenter(DaggerChatComponent.builder().appComponent(root).build(), ReviewPresenter.class);
        presenter.setView(view.view);
        Track track = new Track();
        track.setKey(lesson);
        presenter.setItem(track);
        return presenter;
    }

    /**
     * Reference to the messages node of one lesson, the same place the presenter reads comments
     * from.
     */
    private DatabaseReference messagesOf(String lesson) {
        return FirebaseDatabase.getInstance().getReference("objectcomments/lesson").child(lesson).child("messages");
    }

    @Test
    public void theCommentsOfALessonAreShown() throws Exception {
        String lesson = "l-" + UUID.randomUUID();
        messagesOf(lesson).push().setValue(Stage.map("uid", "someone", "text", "Nice one", "created", 10L));
        ViewRecorder<ReviewView> view = ViewRecorder.of(ReviewView.class);
        chatOn(lesson, view).loadReviews(0);
        Stage.await(view, () -> view.told("addItem"));
        assertEquals("Nice one", ((Comment) view.arg("addItem")).getText());
        // A comment from today shows its time alone, also in an app that has run since yesterday.
        Calendar firstUse = Calendar.getInstance();
        firstUse.add(Calendar.DATE, -1);
        // Sets the private static calendar field of AppUtils to the copy moved back one day.
        ReflectionHelpers.setStaticField(AppUtils.class, "calendar", firstUse);
        long now = System.currentTimeMillis();
        // formatTime must still give the hh:mm a form for the current time, although the stored
        // calendar is a day old.
        assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(now)), AppUtils.formatTime(now));
    }

    @Test
    public void aCommentIsSentAndArrives() throws Exception {
        String lesson = "l-" + UUID.randomUUID();
        // The stubbed getText and getRating answers are what sendMessage reads from the view.
        ViewRecorder<ReviewView> view = ViewRecorder.of(ReviewView.class).answer("getText", "Thanks!").answer("getRating", 4f);
        ReviewPresenter presenter = chatOn(lesson, view);
        presenter.loadReviews(0);
        // loadReviews runs first, so the sent comment is expected back as an addItem call.
        presenter.sendMessage();
        Stage.await(view, () -> view.told("addItem"));
        assertTrue(view.told("clearInput"));
        Comment sent = (Comment) view.arg("addItem");
        assertEquals(uid, sent.getUid());
        assertEquals("Thanks!", sent.getText());
        // The sent comment must carry a positive created time, not zero.
        assertTrue(sent.getCreated() > 0);
    }

    @Test
    public void aDeletedCommentLeavesTheList() throws Exception {
        String lesson = "l-" + UUID.randomUUID();
        DatabaseReference comment = messagesOf(lesson).push();
        comment.setValue(Stage.map("uid", uid, "text", "Oops", "created", 10L));
        ViewRecorder<ReviewView> view = ViewRecorder.of(ReviewView.class);
        ReviewPresenter presenter = chatOn(lesson, view);
        presenter.loadReviews(0);
        Stage.await(view, () -> view.told("addItem"));
        presenter.deleteComment(comment.getKey());
        // deleteComment reports the removed comment's key through appendText.
        Stage.await(view, () -> view.told("appendText"));
        assertEquals(comment.getKey(), view.arg("appendText"));
        assertNull(Stage.read(comment));
    }

    @Test
    public void theEventLogShowsTheLatestEvents() throws Exception {
        // Ten times the current millisecond clock, which is larger than any timestamp taken from
        // the real clock, so the seeded event is the latest.
        long time = System.currentTimeMillis() * 10;
        FirebaseDatabase.getInstance().getReference("timeline").push().setValue(Stage.map("eventCode", "lesson", "time", time));
        // The event log's component gives each fragment a plain new TimelinePresenter, made inside
        // its inject method: there is no dependency to take from the component.
        TimelinePresenter presenter = new TimelinePresenter();
        ViewRecorder<RefreshView> view = ViewRecorder.of(RefreshView.class);
        presenter.setView(view.view);
        presenter.loadPage(0);
        Stage.await(view, () -> view.told("onEventLoaded"));
        assertTrue(view.told("showRefreshing"));
        // The Event in the last onEventLoaded call must carry the seeded time.
        assertEquals(time, ((Event) view.last("onEventLoaded")[0]).getTime());
    }
}
