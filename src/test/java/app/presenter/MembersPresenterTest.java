/*
 * Tests MembersPresenter from a CategoryComponent, with no user signed in and so no tearDown.
 * Programs reach the view as a list of Announcement through showCategories, and categories as a
 * list of Episode through showPrograms. The programs and categories helpers read the names from
 * the recorded argument of those calls. Both tests wait until both calls have been recorded before
 * asserting.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.feed.EpisodeFilter;
import app.model.Announcement;
import app.model.Episode;
import app.view.MembersView;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerCategoryComponent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/** The library: programs and categories, and the library search, through the library's component. */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class MembersPresenterTest {
    private MembersPresenter presenter;
    private ViewRecorder<MembersView> view;

    @Before
    public void setUp() throws Exception {
        presenter = Stage.presenter(DaggerCategoryComponent.builder().appComponent(Stage.rootWithMetadata()).build(), MembersPresenter.class);
        view = ViewRecorder.of(MembersView.class);
        presenter.setView(view.view);
    }

    private List<String> programs() {
        List<String> names = new ArrayList<>();
        // The list passed to showCategories holds Announcement items, here called programs.
        for (Object each : (List<?>) view.arg("showCategories")) {
            names.add(((Announcement) each).getName());
        }
        return names;
    }

    private List<String> categories() {
        List<String> names = new ArrayList<>();
        // The list passed to showPrograms holds Episode items, here called categories.
        for (Object each : (List<?>) view.arg("showPrograms")) {
            names.add(((Episode) each).getName());
        }
        return names;
    }

    @Test
    public void everyProgramAndCategoryReachesTheLibrary() throws Exception {
        presenter.loadMembers(EpisodeFilter.All);
        Stage.await(view, () -> view.told("showCategories") && view.told("showPrograms"));
        assertTrue(view.told("showLoading"));
        assertEquals(2, programs().size());
        // Exact counts: two programs and three categories, with any extra failing the test.
        assertEquals(3, categories().size());
        assertTrue(programs().contains("Daily English"));
    }

    @Test
    public void theLibrarySearchFindsProgramsAndCategories() throws Exception {
        // The query "meeting" is expected to match the category named Meetings and Email.
        presenter.search("meeting");
        Stage.await(view, () -> view.told("showCategories") && view.told("showPrograms"));
        assertTrue(view.toString(), categories().contains("Meetings and Email"));
    }
}
