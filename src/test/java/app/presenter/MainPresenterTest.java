/*
 * Tests MainPresenter from a MainActivityComponent: loading start-up data, opening a library
 * object or a feed by key, and removing a feed. The view is attached with attachView, where the
 * other presenters use setView. Each test awaits one recorded view call, then checks the
 * presenter's state, the BaseItem passed, or that the feed document is gone.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.BaseItem;
import app.view.MainView;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerMainActivityComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The main screen: start-up data and opening objects by key, through the main screen's component. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class MainPresenterTest {
    private String uid;
    private MainPresenter presenter;
    private ViewRecorder<MainView> view;

    @Before
    public void setUp() throws Exception {
        AppComponent root = Stage.rootWithMetadata();
        uid = Stage.signIn().getUid();
        presenter = Stage.presenter(DaggerMainActivityComponent.builder().appComponent(root).build(), MainPresenter.class);
        view = ViewRecorder.of(MainView.class);
        presenter.attachView(view.view);
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    @Test
    public void metadataUserAndConfigLoadThenTheMainLayoutIsBuilt() throws Exception {
        presenter.loadInitialData();
        Stage.await(view, () -> view.told("onInitialDataLoaded"));
        // After onInitialDataLoaded, the presenter must report that metadata was checked.
        assertTrue(presenter.isMetadataChecked());
    }

    @Test
    public void aLibraryObjectIsOpenedByKey() throws Exception {
        // This test does not seed p-daily; its name is expected from the data the root component
        // starts with.
        presenter.loadContent("p-daily");
        Stage.await(view, () -> view.told("onObjectSelected"));
        assertEquals("Daily English", ((BaseItem) view.arg("onObjectSelected")).getName());
    }

    @Test
    public void aFeedIsOpenedByKey() throws Exception {
        // A feed document owned by the user in rsss; loadFavorite opens it by its id.
        String feed = Stage.addDocument("rsss", Stage.map("uid", uid, "name", "English Daily Podcast"));
        presenter.loadFavorite(feed);
        Stage.await(view, () -> view.told("onObjectSelected"));
        assertEquals("English Daily Podcast", ((BaseItem) view.arg("onObjectSelected")).getName());
    }

    @Test
    public void aFeedIsRemovedAndTheViewRefreshed() throws Exception {
        String feed = Stage.addDocument("rsss", Stage.map("uid", uid, "name", "English Daily Podcast"));
        // setUserName given the feed id is the call that deletes the feed document and then calls
        // refresh.
        presenter.setUserName(feed);
        Stage.await(view, () -> view.told("refresh"));
        assertNull(Stage.document("rsss", feed));
    }
}
