/*
 * Tests the collection list presenter and the add-to-collection popup presenter, both taken from
 * one RssComponent built on the root component, with a user signed in. Each test calls a presenter
 * method, awaits a recorded view call, then checks the recorded arguments or the stored data.
 * Lesson collections and lesson links are read from the realtime database. Episode collections and
 * episodes are documents written and read through Stage. The list recorder receives the collection
 * presenter's calls and the dialog recorder the popup's, and assertions look calls up by method
 * name.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.Recording;
import app.model.Section;
import app.model.Track;
import app.view.CommentView;
import app.view.ItemView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerRssComponent;
import di.RssComponent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The collection list and the add-to-collection popup, through their component. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class CollectionPresentersTest {
    /**
     * Id of the signed-in user: seeded data is owned by it, and stored collections must carry it
     * as their uid.
     */
    private String uid;
    private ItemPresenter collections;
    private ViewRecorder<ItemView> list;
    private CommentPresenter popup;
    private ViewRecorder<CommentView> dialog;

    @Before
    public void setUp() throws Exception {
        // Signing in before the presenters are made gives uid its value for every test.
        AppComponent root = Stage.rootWithMetadata();
        uid = Stage.signIn().getUid();
        RssComponent component = DaggerRssComponent.builder().appComponent(root).build();
        collections = Stage.presenter(component, ItemPresenter.class);
        list = ViewRecorder.of(ItemView.class);
        // Both views are attached in setUp, so each presenter call a test makes can be observed
        // through its recorder.
        collections.setView(list.view);
        popup = Stage.presenter(component, CommentPresenter.class);
        dialog = ViewRecorder.of(CommentView.class);
        popup.setView(dialog.view);
    }

    @After
    public void tearDown() {
        // Signing out after each test lets the next setUp start from a fresh sign-in.
        Stage.signOut();
    }

    /**
     * Returns the name of the Section passed first to each recorded addItem call, in call order,
     * or an empty list if addItem was never called.
     */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        for (Object[] args : list.all("addItem")) {
            names.add(((Section) args[0]).getName());
        }
        return names;
    }

    @Test
    public void myLessonCollectionsAreListed() throws Exception {
        collections.loadItems();
        // Waits for the second hideLoading call, not the first, before the names are read.
        Stage.await(list, () -> list.times("hideLoading") == 2);
        assertTrue(list.told("showLoading"));
        // containsAll rather than equality, so other entries in the list do not fail the test.
        assertTrue(listed().containsAll(Arrays.asList("Commute listening", "Work English")));
    }

    @Test
    public void myEpisodeCollectionsAreListed() throws Exception {
        Stage.addDocument("collections", Stage.map("uid", uid, "name", "Tea time", "created", FieldValue.serverTimestamp()));
        collections.reloadItems();
        Stage.await(list, () -> list.times("hideLoading") == 2);
        // Equality here: the seeded collection must be the only one listed.
        assertEquals(Arrays.asList("Tea time"), listed());
    }

    @Test
    public void aLessonCollectionIsCreated() throws Exception {
        collections.addItem("Kitchen English");
        Stage.await(list, () -> list.told("addItem"));
        Section made = (Section) list.arg("addItem");
        assertEquals("Kitchen English", made.getName());
        // The key of the Section the view received locates the stored node, whose uid must be the
        // signed-in user's.
        Map<?, ?> stored = (Map<?, ?>) Stage.read(FirebaseDatabase.getInstance().getReference("collections").child(made.getKey()));
        assertEquals(uid, stored.get("uid"));
    }

    @Test
    public void anEpisodeCollectionIsCreated() throws Exception {
        // Passing a name to deleteItem is what creates the episode collection checked below.
        collections.deleteItem("Podcasts for the bus");
        Stage.await(list, () -> list.told("addItem"));
        Section made = (Section) list.arg("addItem");
        assertEquals("Podcasts for the bus", made.getName());
        assertEquals(uid, Stage.document("collections", made.getKey()).get("uid"));
    }

    @Test
    public void aVisibleCollectionIsDeletedAsAnEpisodeCollection() throws Exception {
        // Seeded as a document owned by the user; a visible Section with this key is then toggled.
        String id = Stage.addDocument("collections", Stage.map("uid", uid, "name", "Old", "created", FieldValue.serverTimestamp()));
        Section section = new Section();
        section.setKey(id);
        section.setVisible(true);
        collections.toggleItem(section);
        Stage.await(list, () -> list.told("onTitleChanged"));
        // The view receives the removed collection's key through onTitleChanged.
        assertEquals(id, list.arg("onTitleChanged"));
        assertNull(Stage.document("collections", id));
    }

    @Test
    public void aHiddenCollectionIsDeletedAsALessonCollection() throws Exception {
        DatabaseReference made = FirebaseDatabase.getInstance().getReference("collections").push();
        made.setValue(Stage.map("uid", uid, "name", "Old", "created", 1L));
        // This Section is never set visible, so toggling it removes the realtime database node
        // instead of a document.
        Section section = new Section();
        section.setKey(made.getKey());
        collections.toggleItem(section);
        Stage.await(list, () -> list.told("onTitleChanged"));
        assertEquals(made.getKey(), list.arg("onTitleChanged"));
        assertNull(Stage.read(made));
    }

    @Test
    public void aLessonIsAddedToACollection() throws Exception {
        collections.loadItems(); // as in the app, the popup lists the collections first
        Stage.await(list, () -> list.times("hideLoading") == 2);
        Track lesson = new Track();
        lesson.setKey("l-03");
        // The link is expected under lessons/l-03/collections/col-work.
        popup.addLessonToCollection(lesson, "col-work");
        Stage.await(dialog, () -> dialog.told("onCollectionCreated"));
        assertNotNull(Stage.read(FirebaseDatabase.getInstance().getReference("lessons/l-03/collections/col-work")));
    }

    @Test
    public void anEpisodeIsAddedToACollection() throws Exception {
        String collection = Stage.addDocument("collections", Stage.map("uid", uid, "name", "Tea time", "created", FieldValue.serverTimestamp()));
        collections.reloadItems(); // as in the app, the popup lists the collections first
        Stage.await(list, () -> list.times("hideLoading") == 2);
        String episode = Stage.addDocument("rssepisodes", Stage.map("uid", uid, "name", "Morning Coffee"));
        Recording recording = new Recording();
        recording.setKey(episode);
        popup.addEpisodeToCollection(recording, collection);
        Stage.await(dialog, () -> dialog.told("onCollectionCreated"));
        // The episode's collections field must hold exactly the one collection id.
        assertEquals(Arrays.asList(collection), Stage.document("rssepisodes", episode).get("collections"));
    }

    @Test
    public void aLessonIsTakenOutOfACollection() throws Exception {
        // The link is keyed by "col-" plus the uid, the same key removeLessonFromCollection is
        // given.
        DatabaseReference link = FirebaseDatabase.getInstance().getReference("lessons/l-02/collections").child("col-" + uid);
        link.setValue(Stage.map("uid", uid, "time", 1L));
        popup.removeLessonFromCollection("l-02", "col-" + uid);
        Stage.await(dialog, () -> dialog.told("onCollectionRemoved"));
        assertNull(Stage.read(link));
    }

    @Test
    public void anEpisodeIsTakenOutOfACollection() throws Exception {
        String episode = Stage.addDocument("rssepisodes", Stage.map("uid", uid, "name", "Morning Coffee", "collections", Arrays.asList("col-1")));
        popup.removeEpisodeFromCollection(episode, "col-1");
        Stage.await(dialog, () -> dialog.told("onCollectionRemoved"));
        // The collections field is expected to become an empty list rather than be removed.
        assertEquals(new ArrayList<>(), Stage.document("rssepisodes", episode).get("collections"));
    }
}
