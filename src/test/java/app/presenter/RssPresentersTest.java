/*
 * Tests the RSS screens against an example feed served by the shared content server, running as a
 * freshly signed-in account. AccountPresenter2 loads and imports a feed, LoginPresenter requests
 * transcripts, ListPresenter lists the user's feeds, and the feed header's WordPresenter checks
 * episodes, transcripts and the auto-update flag. Feeds stored in the Firestore "rsss" collection
 * carry the owner's uid, which the listing and the import lookup filter on. Each test waits with
 * Stage.await for the view callback that ends its use case, then checks the recorded arguments.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.di.AppComponent;
import app.model.Notice;
import app.model.RssCheckResult;
import app.view.ImportResultView;
import app.view.ListPageView;
import app.view.RssImportView;
import app.view.RssView;
import com.google.firebase.firestore.FieldValue;
import com.google.gson.JsonParser;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import di.DaggerDownloadComponent;
import di.DaggerSearchComponent;
import di.DownloadComponent;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import app.data.ObjectBoxTestRunner;
import org.robolectric.annotation.Config;

/**
 * RSS feeds: loading and importing one, the transcript request, the list of my feeds and the
 * header of a selected feed, through the RSS import and the feed header components.
 */
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
@Category(NeedsObjectBox.class)
public class RssPresentersTest {
    private AppComponent root;
    /**
     * Shared by most tests; the feed header uses its own search component.
     */
    private DownloadComponent component;
    /**
     * The uid of the account signed in for this test; it is new for each test because every
     * sign-in creates a new email address.
     */
    private String uid;
    private String feedUrl;

    @Before
    public void setUp() throws Exception {
        root = Stage.rootWithMetadata();
        uid = Stage.signIn().getUid();
        component = DaggerDownloadComponent.builder().appComponent(root).build();
        // The server's example feed, used by both the import and the checks.
        feedUrl = Stage.server().getBaseUrl() + "/rss/english-daily.xml";
    }

    @After
    public void tearDown() {
        Stage.signOut();
    }

    @Test
    public void aFeedIsLoadedFromItsAddress() throws Exception {
        AccountPresenter2 presenter = Stage.presenter(component, AccountPresenter2.class);
        ViewRecorder<RssImportView> view = ViewRecorder.of(RssImportView.class);
        presenter.setView(view.view);
        presenter.loadFeed(feedUrl);
        Stage.await(view, () -> view.told("onFeedLoaded"));
        assertTrue(view.told("onReset"));
        // The title comes from the served feed, inside the RssCheckResult the view receives.
        assertEquals("English Daily Podcast", ((RssCheckResult) view.arg("onFeedLoaded")).getTitle());
    }

    @Test
    public void aFeedIsImported() throws Exception {
        AccountPresenter2 presenter = Stage.presenter(component, AccountPresenter2.class);
        ViewRecorder<RssImportView> view = ViewRecorder.of(RssImportView.class);
        presenter.setView(view.view);
        presenter.importFeed(feedUrl);
        Stage.await(view, () -> view.told("onImportResult"));
        // The first argument reports success.
        assertEquals(true, view.last("onImportResult")[0]);
    }

    @Test
    public void aTranscriptIsRequestedForAFeed() throws Exception {
        // The transcript request needs the server-side key of an imported feed.
        String feed = importedFeed();
        LoginPresenter presenter = Stage.presenter(component, LoginPresenter.class);
        ViewRecorder<ImportResultView> view = ViewRecorder.of(ImportResultView.class);
        presenter.setView(view.view);
        presenter.requestTranscript(feed, Stage.server().getBaseUrl() + "/rss/english-daily/transcripts.json");
        Stage.await(view, () -> view.told("showImportResult"));
        // The recorded calls are the failure message, so a toast sent in place of a result shows
        // up there.
        assertEquals(view.toString(), true, view.last("showImportResult")[0]);
    }

    @Test
    public void myFeedsAreListed() throws Exception {
        // Two feeds, one owned by another uid, so the listing has to filter by owner.
        Stage.addDocument("rsss", Stage.map("uid", uid, "name", "English Daily Podcast", "created", FieldValue.serverTimestamp()));
        Stage.addDocument("rsss", Stage.map("uid", "someone-else", "name", "Not Mine", "created", FieldValue.serverTimestamp()));
        ListPresenter presenter = Stage.presenter(component, ListPresenter.class);
        ViewRecorder<ListPageView> view = ViewRecorder.of(ListPageView.class);
        presenter.setView(view.view);
        presenter.loadList(false, true);
        Stage.await(view, () -> view.told("onLoadFinished"));
        assertTrue(view.told("showRefreshing"));
        // The last onLessonUpdated carries the signed-in user's feed.
        assertEquals("English Daily Podcast", ((Notice) view.arg("onLessonUpdated")).getName());
    }

    /** Imports the example feed through the import screen, and gives the key it got on the server. */
    private String importedFeed() throws Exception {
        AccountPresenter2 presenter = Stage.presenter(component, AccountPresenter2.class);
        ViewRecorder<RssImportView> view = ViewRecorder.of(RssImportView.class);
        presenter.setView(view.view);
        presenter.importFeed(feedUrl);
        Stage.await(view, () -> view.told("onImportResult"));
        String documents;
        // The content server lists the Firestore "rsss" documents for this uid as JSON, and the
        // key is read from that listing.
        try (InputStream in = new URL(Stage.server().getBaseUrl() + "/firestore/rsss?uid=" + uid).openStream()) {
            documents = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first document; with a fresh uid per test, the feed just imported is the only
        // one.
        return JsonParser.parseString(documents).getAsJsonObject().getAsJsonArray("documents")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The feed header presenter is built by the search component, not the download component.
     */
    private WordPresenter feedHeader(ViewRecorder<RssView> view) throws Exception {
        WordPresenter presenter = Stage.presenter(DaggerSearchComponent.builder().appComponent(root).build(), WordPresenter.class);
        presenter.setView(view.view);
        return presenter;
    }

    @Test
    public void aFeedIsCheckedForNewEpisodes() throws Exception {
        ViewRecorder<RssView> view = ViewRecorder.of(RssView.class);
        feedHeader(view).checkNewEpisodes(feedUrl);
        // Waiting for either callback lets a toast end the wait early, and the next line then
        // fails with the recorded calls instead of timing out.
        Stage.await(view, () -> view.told("showNewEpisodesResult") || view.told("showToast"));
        assertTrue(view.toString(), view.told("showNewEpisodesResult"));
    }

    @Test
    public void aFeedsTranscriptsAreRequested() throws Exception {
        ViewRecorder<RssView> view = ViewRecorder.of(RssView.class);
        feedHeader(view).checkTranscriptUpdate(importedFeed(), Stage.server().getBaseUrl() + "/rss/english-daily/transcripts.json");
        Stage.await(view, () -> view.told("showUpdateResult") || view.told("showToast"));
        // A null second argument of showUpdateResult is the passing case.
        assertEquals(view.toString(), null, view.last("showUpdateResult")[1]);
    }

    @Test
    public void aFeedIsSetToUpdateItself() throws Exception {
        // The flag starts false, so the wait below can only pass through the presenter's write.
        String feed = Stage.addDocument("rsss", Stage.map("uid", uid, "name", "English Daily Podcast", "autoUpdateEpisodes", false));
        ViewRecorder<RssView> view = ViewRecorder.of(RssView.class);
        feedHeader(view).setFavorite(feed, true);
        // Polls the stored document until the presenter's write shows autoUpdateEpisodes as true.
        Stage.await(() -> Boolean.TRUE.equals(Stage.document("rsss", feed).get("autoUpdateEpisodes")));
    }
}
