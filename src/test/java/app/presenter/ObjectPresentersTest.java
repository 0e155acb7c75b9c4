/*
 * Tests two presenters taken from per-screen Dagger components on a shared root component:
 * UserPresenter switching the subscription of lesson "l-07", checked against the root config's
 * stored subscriptions, and SearchPresenter driving a picture dictionary view. Each test runs as a
 * freshly signed-in account and is signed out afterwards. Views are ViewRecorder proxies, and each
 * dictionary test runs the main looper through Stage.await until the presenter reports
 * hideLoading, then reads the recorded calls.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.ResourceEntity;
import app.model.NavLink;
import app.view.ObjectSelectedView;
import app.view.PictureDictionaryView;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerPlayerComponent;
import di.DaggerScreenComponent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** A selected lesson's header (subscribing) and its picture dictionary, through their components. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class ObjectPresentersTest {
    private AppComponent root;

    @Before
    public void setUp() throws Exception {
        // The metadata must be loaded before the presenters run, because it gives the content
        // server's addresses.
        root = Stage.rootWithMetadata();
        Stage.signIn();
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    /**
     * Reads the keys the subscriptions stream emits and skips entities with a null key; it is
     * called inside Stage.await, so each poll starts a new read.
     */
    private List<String> subscribed() {
        List<String> keys = new ArrayList<>();
        root.getConfig().getSubscriptions(false, 0).subscribe((ResourceEntity each) -> {
            if (each.getKey() != null) keys.add(each.getKey());
        });
        return keys;
    }

    @Test
    public void aLessonIsSubscribedAndUnsubscribed() throws Exception {
        UserPresenter presenter = Stage.presenter(DaggerPlayerComponent.builder().appComponent(root).build(), UserPresenter.class);
        presenter.setView(ViewRecorder.of(ObjectSelectedView.class).view);
        presenter.setEpisodeSubscribed("l-07", true);
        // The subscription is written asynchronously, so the test polls until the key appears,
        // failing after 10 s, rather than checking once.
        Stage.await(() -> subscribed().contains("l-07"));
        presenter.setAnnouncementSubscribed("l-07", false);
        Stage.await(() -> !subscribed().contains("l-07"));
    }

    /**
     * The dictionary presenter comes from a screen component, with the recorder's proxy as its
     * view.
     */
    private SearchPresenter dictionary(ViewRecorder<PictureDictionaryView> view) throws Exception {
        SearchPresenter presenter = Stage.presenter(DaggerScreenComponent.builder().appComponent(root).build(), SearchPresenter.class);
        presenter.setView(view.view);
        return presenter;
    }

    @Test
    public void theWordsOfALessonArePictured() throws Exception {
        ViewRecorder<PictureDictionaryView> view = ViewRecorder.of(PictureDictionaryView.class);
        dictionary(view).search("l-01", null, null);
        Stage.await(view, () -> view.told("hideLoading"));
        // showLoading must already be recorded by the time hideLoading arrives.
        assertTrue(view.told("showLoading"));
        List<?> words = (List<?>) view.arg("showWords");
        // The recorder's text, listing every call with its arguments, is the failure message.
        assertFalse(view.toString(), words.isEmpty());
        assertTrue(words.get(0) instanceof NavLink);
    }

    @Test
    public void aWordIsSavedAndTakenOffTheList() throws Exception {
        ViewRecorder<PictureDictionaryView> view = ViewRecorder.of(PictureDictionaryView.class);
        dictionary(view).selectWord("pw-apple");
        Stage.await(view, () -> view.told("hideLoading"));
        assertEquals("pw-apple", view.arg("filterWords"));
    }

    @Test
    public void aSavedWordIsUnsaved() throws Exception {
        ViewRecorder<PictureDictionaryView> view = ViewRecorder.of(PictureDictionaryView.class);
        dictionary(view).loadDetail("pw-apple");
        Stage.await(view, () -> view.told("hideLoading"));
        assertFalse(view.told("showToast"));
    }
}
