/*
 * Runs the data layer's jobs end to end against the content server and Firebase through StandIns,
 * then checks both what each service emits and what it left in the local ObjectBox repositories.
 * setUp builds the four local repositories in dependency order, and each helper hands them to a
 * factory-built service as suppliers, so writes through a service can be read back straight from
 * the local repository. Many tests end by calling StandIns.offline and repeating a read, which
 * must then be served from the store. Values are taken with StandIns.first, all or await, the last
 * given a count for services that emit more than once.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.local.CollectionRepository;
import app.data.local.CollectionRepositoryFactory;
import app.data.local.LessonDataRepository;
import app.data.local.LessonDataRepositoryFactory;
import app.data.local.ListenStateRepository;
import app.data.local.ListenStateRepositoryFactory;
import app.data.local.RssEpisodeRepository;
import app.data.local.RssEpisodeRepositoryFactory;
import app.data.local.SettingsRepository;
import app.data.local.SettingsRepositoryFactory;
import app.mapper.AudioMapper;
import app.mapper.CardEntityMapper;
import app.mapper.ChannelMapper;
import app.mapper.EpisodeMapper;
import app.mapper.FolderMapper;
import app.mapper.MetadataSource;
import app.mapper.PodcastMapper;
import app.mapper.RssMapper;
import app.mapper.SubjectMapper;
import app.mapper.TopicMapper;
import app.model.AudioModel;
import app.model.CardModel;
import app.model.Collection;
import app.model.Episode;
import app.model.MetadataEntity;
import app.model.PodcastModel;
import app.model.QueueItem;
import app.model.SectionEntity;
import app.model.TranscriptResult;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.obmelio.data.entity.boxs.NeedsObjectBox;
import com.obmelio.englishlistening.AppConfig;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mapper.CollectionMapper;
import mapper.EsConfigMapper;
import mapper.LessonDataMapper;
import mapper.LessonMapper;
import mapper.MemoMapper;
import mapper.QueueMapper;
import mapper.RssEpisodeMapper;
import mapper.SettingsMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import remote.AccountInfo;
import remote.AccountService;
import remote.ExerciseService;
import remote.MediaService;
import remote.ProgressService;
import remote.PurchaseService;
import remote.ReviewService;
import remote.SettingsService;
import remote.SubscriptionService;
import remote.SyncService;
import remote.UserDataService;

import util.AppFolderUtils;
import util.DownloadFiles;
import util.HistoryTracker;

/**
 * The jobs that keep a local mirror in the ObjectBox store, each through the repository its
 * factory builds, with the local stores built by theirs, against the content server and the
 * Firebase stand-ins. The store lives for the whole run, so every test uses keys of its own.
 */
@Category(NeedsObjectBox.class)
@RunWith(ObjectBoxTestRunner.class)
@Config(application = Application.class)
public class LocalStoreJobsTest {

    /**
     * Local repositories rebuilt before every test over the same run-long store; the services
     * below reach them only through suppliers.
     */
    private LessonDataRepository lessonData;
    private RssEpisodeRepository transcriptStore;
    private ListenStateRepository listenStates;
    private CollectionRepository collections;

    @Before
    public void setUp() {
        AppFolderUtils.init(StandIns.context());
        StandIns.useServerHosts();
        // Built in dependency order: listenStates takes suppliers of lessonData and
        // transcriptStore, and collections takes all three; the suppliers read the fields when
        // called, so a repository used before its field is set would get null.
        lessonData = LessonDataRepositoryFactory.create(StandIns::context, LessonDataMapper::new).get();
        transcriptStore = RssEpisodeRepositoryFactory.create(StandIns::context).get();
        listenStates = ListenStateRepositoryFactory.create(StandIns::context, () -> lessonData, () -> transcriptStore).get();
        collections = CollectionRepositoryFactory.create(StandIns::context, () -> listenStates, () -> lessonData,
                () -> transcriptStore, CollectionMapper::new, RssEpisodeMapper::new, LessonMapper::new).get();
    }

    @After
    public void tearDown() {
        // Signs out after each test so the next one signs in with its own user id.
        StandIns.signOut();
    }

    private SubscriptionService items() {
        // A subscription service over the shared collections repository, so lessons it fetches or
        // stores can be checked there.
        return ItemRepositoryFactory.create(StandIns::context, SubjectMapper::new, () -> collections,
                app.mapper.LessonMapper::new).get();
    }

    private MediaService rss() {
        // Passes the item and transcript remote-source factories themselves, not their get
        // results, plus the shared collections, so RSS episodes reach the local mirror.
        return RssRepositoryFactory.create(StandIns::context, PodcastMapper::new,
                ItemRemoteSourceFactory.create(StandIns::context, ChannelMapper::new),
                TranscriptRemoteSourceFactory.create(StandIns::context), () -> collections, EpisodeMapper::new).get();
    }

    /** Imports the content server's example feed for the user; the backend's writes follow. */
    private String importExampleFeed(String uid) {
        StandIns.signIn(uid);
        // The import must emit true before the feed can be listed; the key returned is that of the
        // first feed fetchFeeds lists for this user.
        assertEquals(true, StandIns.first(rss().importFeed(AppConfig.current.getErss())));
        StandIns.copyToFirestore("rsss", uid);
        StandIns.copyToFirestore("rssepisodes", uid);
        return StandIns.await(rss().fetchFeeds(false, false).test()).values().get(0).getKey();
    }

    @Test
    public void lessonIsFoundBySearchAndByKeyAndOfflineFromTheStore() {
        SubscriptionService items = items();
        // A search for a word must match l-01 first, and fetching by its slug with true must give
        // the same key.
        List<?> found = StandIns.all(items.searchItems("bananas", 0));
        assertEquals("l-01", ((SectionEntity) found.get(0)).getKey());
        SectionEntity lesson = StandIns.first(items.fetchItem("buying-fruit-at-the-market", true));
        assertEquals("l-01", lesson.getKey());
        // Storing the lesson in history puts a copy in the store, where the offline fetch by key
        // must find its name.
        collections.addHistoryLesson(lesson);

        StandIns.offline();
        assertEquals("Buying Fruit at the Market", StandIns.first(items.fetchItem("l-01", false)).getName());
    }

    @Test
    public void lessonCollectionsAreListedCreatedFilledAndMirroredLocally() {
        StandIns.signIn("u-lesson-collections");
        ProgressService remote = FirebaseCollectionRepositoryFactory.create(StandIns::context, TopicMapper::new,
                SubjectMapper::new, () -> collections).get();

        List<String> listed = new ArrayList<>();
        // Collects the keys of the user's remote collections; both col-commute and col-work must
        // be among them.
        for (Collection c : StandIns.all(remote.fetchCollections())) {
            listed.add(c.getKey());
        }
        assertTrue(listed.contains("col-commute") && listed.contains("col-work"));
        assertEquals(3, StandIns.all(remote.fetchCollectionLessons("col-commute", 0, false)).size());
        // The remote fetch of col-commute's three lessons must also fill the local mirror with the
        // same three.
        assertEquals(3, collections.queryLessons("col-commute", 0, false).size());

        // Creates Trips, then adds and removes a lesson and deletes the collection; each step
        // emits the collection key and the local mirror must match after each.
        Collection trips = StandIns.await(remote.createCollection("Trips").test()).values().get(0);
        SectionEntity lesson = StandIns.first(items().fetchItem("l-02", false));
        StandIns.await(remote.addLessonToCollection(trips.getKey(), lesson).test()).assertValue(trips.getKey());
        assertEquals("l-02", collections.queryLessons(trips.getKey(), 0, false).get(0).getKey());
        StandIns.await(remote.removeLessonFromCollection(trips.getKey(), "l-02").test()).assertValue(trips.getKey());
        assertEquals(0, collections.queryLessons(trips.getKey(), 0, false).size());
        StandIns.await(remote.deleteCollection(trips.getKey()).test()).assertValue(trips.getKey());

        // Offline, the collection list comes from the store: col-work is still there and the
        // deleted Trips is not.
        StandIns.offline();
        List<Collection> offline = StandIns.all(remote.fetchCollections());
        assertTrue(offline.stream().anyMatch(c -> "col-work".equals(c.getKey())));
        assertFalse(offline.stream().anyMatch(c -> trips.getKey().equals(c.getKey())));
    }

    @Test
    public void rssCollectionsAreCreatedLinkedListedAndMirroredLocally() {
        importExampleFeed("u-rss-collections");
        Episode episode = StandIns.await(rss().fetchFeedEpisodes(feedKey(), false, false).test()).values().get(0);
        ExerciseService remote = LessonRepositoryFactory.create(StandIns::context, FolderMapper::new,
                EpisodeMapper::new, () -> collections).get();

        // RSS collections are addressed by getId in these calls, while the listed collection
        // exposes the same value through getKey.
        Collection podcasts = StandIns.await(remote.createCollection("Podcasts").test()).values().get(0);
        StandIns.await(remote.addEpisodeToCollection(podcasts.getId(), episode).test()).assertValue(podcasts.getId());
        assertEquals(episode.getKey(), collections.queryRssEpisodes(podcasts.getId(), 0, false).get(0).getKey());
        // Collection episodes and the collection list are each awaited for two emissions before
        // the first value is checked.
        List<Episode> inCollection = StandIns.await(remote.fetchCollectionEpisodes(podcasts.getId(), 0, false).test(), 2).values();
        assertEquals(episode.getKey(), inCollection.get(0).getKey());
        List<Collection> listed = StandIns.await(remote.fetchCollections().test(), 2).values();
        assertEquals(podcasts.getId(), listed.get(0).getKey());

        // Removing the episode must empty the local mirror, and after deletion the offline list
        // must not show the collection.
        StandIns.await(remote.removeEpisodeFromCollection(podcasts.getId(), episode.getKey()).test()).assertValue(podcasts.getId());
        assertEquals(0, collections.queryRssEpisodes(podcasts.getId(), 0, false).size());
        StandIns.await(remote.deleteCollection(podcasts.getId()).test()).assertValue(podcasts.getId());
        StandIns.offline();
        assertFalse(StandIns.all(remote.fetchCollections()).stream()
                .anyMatch(c -> podcasts.getId().equals(c.getKey())));
    }

    private String feedKey() {
        // The key of the first feed fetchFeeds lists for the signed-in user, the same one
        // importExampleFeed returns.
        return StandIns.await(rss().fetchFeeds(false, false).test()).values().get(0).getKey();
    }

    @Test
    public void listenStatesAreLoadedAndDownloadsWithoutOneAreDropped() throws Exception {
        SyncService sync = syncService();
        // Records an open for the kept lesson only, so of the two files created below just one has
        // a listen state.
        listenStates.recordListenOpen("l-state-kept");
        File kept = new File(AppFolderUtils.getDownloadFolder(), "l-state-kept.wav");
        File orphan = new File(AppFolderUtils.getDownloadFolder(), "l-state-orphan.wav");
        // The download folder may not exist yet, and createNewFile throws when the parent
        // directory is missing.
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile() && orphan.createNewFile());

        // Loading the states puts the kept lesson into HistoryTracker with one listen and marks it
        // downloaded because its file exists; the file without a state is deleted and no longer
        // found.
        assertEquals(true, StandIns.first(sync.loadListenStates()));
        assertEquals(1, HistoryTracker.getInstance().getRecord("l-state-kept").getListenCount());
        assertTrue(HistoryTracker.getInstance().getRecord("l-state-kept").isDownloaded());
        assertFalse(orphan.exists());
        assertNull(DownloadFiles.getFile("l-state-orphan"));
        assertEquals(true, StandIns.first(sync.loadSubjectStates()));
    }

    private SyncService syncService() {
        return SubscriptionRepositoryFactory.create(StandIns::context, () -> listenStates, () -> collections,
                () -> lessonData, SubjectMapper::new).get();
    }

    @Test
    public void lessonDataIsFetchedSavedAndReadOfflineOnceDownloaded() {
        // The review service reads lesson data over the network and saves it into the shared
        // lessonData repository.
        ReviewService lessons = CoreRepositoryFactory.create(StandIns::context, AudioMapper::new, () -> lessonData).get();

        AudioModel data = StandIns.first(lessons.fetchLesson("l-03"));
        // The audio URL is the media host followed by /lessons/, the lesson key and .wav.
        assertEquals(AppConfig.current.getMedia() + "/lessons/l-03.wav", data.getAudioS1());
        assertEquals(true, StandIns.first(lessons.saveLesson(data)));

        StandIns.offline();
        // Offline, the saved lesson is not served until HistoryTracker marks it downloaded; after
        // that the stored transcript comes back unchanged.
        lessons.fetchLesson("l-03").test().assertError(errors.OfflineException.class);
        app.model.ListenRecord downloaded = new app.model.ListenRecord();
        downloaded.setDownloaded(true);
        HistoryTracker.getInstance().putRecord("l-03", downloaded);
        assertEquals(data.getTranscript(), StandIns.first(lessons.fetchLesson("l-03")).getTranscript());
    }

    @Test
    public void subscriptionsDownloadsAndListenCountsReachServerAndStore() {
        StandIns.signIn("u-subscriptions");
        SyncService sync = syncService();
        SectionEntity lesson = StandIns.first(items().fetchItem("l-05", false));

        // Subscribing must emit the category key and make c-news appear under the library's
        // Subscribed filter; setSubscribedAlt then unsubscribes it.
        assertEquals("c-news", StandIns.first(sync.setSubscribed("c-news", true)));
        assertTrue(StandIns.first(library().getCategoriesByFilter(app.feed.EpisodeFilter.Subscribed)).stream()
                .anyMatch(c -> "c-news".equals(c.getKey())));
        assertEquals("c-news", StandIns.first(sync.setSubscribedAlt("c-news", false)));

        // Two increments give a count of 2 in HistoryTracker and put l-05 first in the local
        // history.
        assertEquals("l-05", StandIns.first(sync.incrementListenCount(lesson)));
        assertEquals("l-05", StandIns.first(sync.incrementListenCount(lesson)));
        assertEquals(2, HistoryTracker.getInstance().getRecord("l-05").getListenCount());
        assertEquals("l-05", collections.getHistoryLessons(0, false).get(0).getKey());
        // The total listening time of 95 must be kept in the local listen state of l-05.
        sync.setListenTotalTime("l-05", 95).test().assertComplete();
        assertEquals(95, listenStates.loadListenStates().get("l-05").getListenTotalTime());

        // Marking as downloaded puts l-05 first among the local downloads, and unmarking removes
        // it.
        assertEquals("l-05", StandIns.first(sync.setLessonDownloaded(lesson, true)));
        assertEquals("l-05", collections.getDownloadedLessons(0, false).get(0).getKey());
        StandIns.first(sync.setLessonDownloaded(lesson, false));
        assertTrue(collections.getDownloadedLessons(0, false).stream().noneMatch(l -> "l-05".equals(l.getKey())));
    }

    private remote.CategoryService library() {
        // The same library repository the error tests build, used here to read the Subscribed
        // filter.
        return LibraryRepositoryFactory.create(StandIns::context, mapper.ProgramEntityMapper::new,
                app.mapper.ProgramMapper::new, app.mapper.LessonMapper::new).get();
    }

    @Test
    public void rssEpisodeStateAndListenCountAreKeptLocally() {
        importExampleFeed("u-rss-state");
        Episode episode = StandIns.await(rss().fetchFeedEpisodes(feedKey(), false, false).test()).values().get(0);
        SyncService sync = syncService();

        // The count is set to 4 directly rather than incremented; HistoryTracker keys it by the
        // episode id while the local history lists the episode by key.
        assertEquals(episode.getId(), StandIns.first(sync.setEpisodeListenCount(episode, 4)));
        assertEquals(4, HistoryTracker.getInstance().getRecord(episode.getId()).getListenCount());
        assertEquals(episode.getKey(), collections.getHistoryRssEpisodes(0, false).get(0).getKey());
        // Marking the episode downloaded must put it first among the locally downloaded RSS
        // episodes.
        assertEquals(episode.getId(), StandIns.first(sync.setEpisodeDownloaded(episode, true)));
        assertEquals(episode.getKey(), collections.getDownloadedRssEpisodes(0, false).get(0).getKey());
    }

    @Test
    public void memosAreSyncedBothWays() {
        StandIns.signIn("u-memos");
        UserDataService memos = memoService();
        CardModel card = new CardModel();
        card.setFront("itinerary");
        card.setBack("a plan of a journey");
        card.setCreationTime(System.currentTimeMillis());
        // The new card is saved and found locally before any sync.
        assertEquals(true, StandIns.first(memos.saveMemo(card)));
        assertEquals(true, StandIns.first(memos.hasMemo("itinerary")));

        // Syncing both ways must bring in the server's discount memo and put itinerary under the
        // Realtime Database memos node; until polls that node for a value before its text is
        // checked.
        assertEquals(true, StandIns.first(memos.syncMemos()));
        assertEquals(true, StandIns.first(memos.hasMemo("discount")));
        StandIns.until(() -> RemoteJobsTest.read(util.FirebaseHelper.getInstance().getReference().child("memos")) != null);
        assertTrue(String.valueOf(RemoteJobsTest.read(util.FirebaseHelper.getInstance().getReference().child("memos")))
                .contains("itinerary"));
        // Counting and listing must take in the synced memos as well as itinerary.
        assertTrue(StandIns.first(memos.countMemos()) >= 3);
        assertTrue(StandIns.first(memos.listMemos(0)).stream().anyMatch(m -> "itinerary".equals(m.getFront())));

        // Deleting by front text with a null first argument must make hasMemo return false.
        assertEquals(true, StandIns.first(memos.deleteMemo(null, "itinerary")));
        assertEquals(false, StandIns.first(memos.hasMemo("itinerary")));
    }

    private UserDataService memoService() {
        // The local memo repository is wrapped by the remote-facing one, which reaches it through
        // a supplier.
        app.data.local.MemoRepository local = app.data.local.MemoRepositoryFactory.create(StandIns::context, MemoMapper::new).get();
        return MemoRepositoryFactory.create(StandIns::context, () -> local, CardEntityMapper::new).get();
    }

    @Test
    public void queueIsKeptLocallyAndSyncedWithFirestore() {
        StandIns.signIn("u-queue");
        app.data.local.QueueRepository localQueue = app.data.local.QueueRepositoryFactory.create(StandIns::context, QueueMapper::new).get();
        PurchaseService queue = QueueRepositoryFactory.create(StandIns::context, RssMapper::new, () -> localQueue).get();

        TestObserver<QueueItem> creating = queue.purchase("l-07", "Asking for Directions", "images/l-07.png", false).test();
        // Stored locally at once, under its local id as key; the key from Firestore follows.
        long localId = Long.parseLong(creating.values().get(0).getKey());
        // Waiting for the second value gives the Firestore key, which must differ from the local
        // id and replace it in the local queue entry.
        String remoteKey = StandIns.await(creating, 2).values().get(1).getKey();
        assertFalse(remoteKey.equals(String.valueOf(localId)));
        assertEquals(remoteKey, localQueue.loadQueue(0, 0).stream().filter(q -> "l-07".equals(q.getObjectKey()))
                .findFirst().get().getKey());
        // A queue entry written straight to Firestore for this user must come back through
        // restorePurchases and then be listed by getPurchases.
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("queues").add(StandIns.map(
                "objectKey", "l-08", "name", "Job Interview", "isRss", false, "created", 1234L, "uid", "u-queue"));
        List<QueueItem> synced = StandIns.await(queue.restorePurchases().test()).values();
        assertEquals("l-08", synced.get(0).getObjectKey());
        assertTrue(StandIns.all(queue.getPurchases()).stream().anyMatch(q -> "l-08".equals(q.getObjectKey())));

        // Given the local id and the remote key, getExpiry emits the local id back, and the l-07
        // entry no longer appears among the purchases.
        assertEquals(Long.valueOf(localId), StandIns.first(queue.getExpiry(localId, remoteKey)));
        assertTrue(StandIns.all(queue.getPurchases()).stream().noneMatch(q -> "l-07".equals(q.getObjectKey())));
        // The store lasts the whole run: the synced entry goes too, so no later start finds it queued.
        StandIns.first(queue.getExpiry(synced.get(0).getUpdated(), synced.get(0).getKey()));
    }

    @Test
    public void queueSyncWhileOfflineEndsAsOfflineAndUploadsNothing() {
        StandIns.signIn("u-queue-offline");
        app.data.local.QueueRepository localQueue = app.data.local.QueueRepositoryFactory.create(StandIns::context, QueueMapper::new).get();
        PurchaseService queue = QueueRepositoryFactory.create(StandIns::context, RssMapper::new, () -> localQueue).get();
        // The second value is the entry after it got its Firestore key, so it already exists
        // remotely before the network goes.
        QueueItem queued = StandIns.await(queue.purchase("l-09", "Writing a Follow-up Email", "images/l-09.png", false).test(), 2).values().get(1);

        StandIns.offline();
        StandIns.await(queue.restorePurchases().test()).assertError(errors.OfflineException.class);
        // The item already there is not uploaded again.
        Task<QuerySnapshot> uploaded = FirebaseFirestore.getInstance().collection("queues").whereEqualTo("uid", "u-queue-offline").get();
        // until polls the query task to completion; exactly one document for this user means the
        // offline sync added no copy.
        StandIns.until(uploaded::isComplete);
        assertEquals(1, uploaded.getResult().size());
        // Listing the local queue still completes offline; the entry is then removed so later
        // tests do not find it.
        queue.getPurchases().test().assertComplete();
        StandIns.first(queue.getExpiry(queued.getUpdated(), queued.getKey()));
    }

    @Test
    public void rssFeedIsImportedListedUpdatedAndDeleted() {
        String feed = importExampleFeed("u-rss-feeds");
        MediaService rss = rss();

        // checkFeed must read the title of the feed at the example URL.
        assertEquals("English Daily Podcast", StandIns.first(rss.checkFeed(AppConfig.current.getErss())).getTitle());
        // The feed holds three episodes, so await waits for three emissions before they are
        // counted.
        List<Episode> episodes = StandIns.await(rss.fetchFeedEpisodes(feed, false, false).test(), 3).values();
        assertEquals(3, episodes.size());
        assertEquals(episodes.get(0).getName(), StandIns.await(rss.fetchEpisode(episodes.get(0).getKey()).test()).values().get(0).getName());
        assertEquals(3, StandIns.await(rss.fetchDefaultEpisodes(false, false).test(), 3).values().size());
        // Right after the import there is nothing new, so the count is 0.
        assertEquals(Integer.valueOf(0), StandIns.first(rss.checkNewEpisodes(feed)));
        // Turning auto update off must emit true and then show as a disabled feed.
        StandIns.await(rss.setAutoUpdate(feed, false).test()).assertValue(true);
        assertEquals(false, StandIns.await(rss.fetchFeed(feed).test()).values().get(0).isEnabled());

        // Once deleted, the feed fails to fetch with NotFoundException.
        assertEquals(true, StandIns.first(rss.deleteFeed(feed)));
        StandIns.await(rss.fetchFeed(feed).test()).assertError(errors.NotFoundException.class);
    }

    @Test
    public void transcriptsAreRequestedReadAndKeptForOffline() {
        String feed = importExampleFeed("u-transcripts");
        MediaService rss = rss();
        // Requesting transcripts for the example feed must report completion and three episodes
        // updated.
        TranscriptResult result = StandIns.first(rss.requestTranscript(feed, AppConfig.current.getTexample()));
        assertEquals("Transcripts were imported.", result.getCompleted());
        assertEquals(3, result.getTranscriptUpdatedCount());
        // Copies the two transcript collections and the episodes into Firestore for this user
        // before the episode is read back.
        StandIns.copyToFirestore("customizedFormated", "u-transcripts");
        StandIns.copyToFirestore("intergratedFormated", "u-transcripts");
        StandIns.copyToFirestore("rssepisodes", "u-transcripts");
        Episode episode = StandIns.await(rss.fetchFeedEpisodes(feed, false, false).test()).values().get(0);
        AccountService transcripts = TranscriptRepositoryFactory.create(StandIns::context, () -> transcriptStore).get();

        // The customized transcript arrives as an AccountInfo whose display name holds the text,
        // so its length shows real content came back.
        AccountInfo customized = StandIns.await(transcripts.fetchCustomizedTranscript(episode.getCustomizedHash()).test()).values().get(0);
        assertTrue(customized.getDisplayName().length() > 20);
        // Prefetching keeps the transcript locally; until waits for it to appear in
        // transcriptStore before the network goes.
        assertEquals(true, StandIns.first(transcripts.prefetchTranscripts(episode, false)));
        StandIns.until(() -> transcriptStore.getCustomizedData(episode.getCustomizedHash()) != null);

        StandIns.offline();
        // Offline, the same text must come from the local store.
        assertEquals(customized.getDisplayName(), StandIns.first(transcripts.fetchCustomizedTranscript(episode.getCustomizedHash())).getDisplayName());
    }

    @Test
    public void metadataComesFromTheServerAndIsCachedInTheStore() {
        StandIns.copyMetadataToRealtimeDatabase();
        SettingsRepository settings = SettingsRepositoryFactory.create(StandIns::context, SettingsMapper::new, EsConfigMapper::new).get();
        SettingsService loader = MetadataLoaderFactory.create(StandIns::context, MetadataSource::new, () -> settings,
                SettingsMapper::new, EsConfigMapper::new).get();
        // Clearing the global configuration lets the checks below prove that loading the settings
        // sets it again.
        AppConfig.current = null;

        // getSettings may emit more than once; the last value is the one fetched from the server.
        List<MetadataEntity> values = StandIns.all(loader.getSettings(false));
        MetadataEntity fresh = values.get(values.size() - 1);
        assertEquals(StandIns.server().getBaseUrl() + "/web/", fresh.getConfig().getUrl());
        assertEquals(StandIns.server().getBaseUrl() + "/s2", AppConfig.current.getS2());
        // The fetched metadata is cached: version 1 and the same S4 host are read back from the
        // settings repository.
        assertEquals(1, settings.getMetaData().version);
        assertEquals(AppConfig.current.getS4(), settings.getEsConfig().s4);

        // Offline and with the configuration cleared again, the first value comes from the cache
        // and still restores the S2 host.
        StandIns.offline();
        AppConfig.current = null;
        TestObserver<MetadataEntity> cached = loader.getSettings(false).test();
        assertEquals(fresh.getConfig().getUrl(), cached.values().get(0).getConfig().getUrl());
        assertEquals(StandIns.server().getBaseUrl() + "/s2", AppConfig.current.getS2());
    }
}
