/*
 * Turns UI requests for lessons, episodes and queues into loader calls, and routes each result
 * back to a single DownloadObserver. Each public method converts its model argument through one of
 * the mappers where needed, then passes a loader its params together with a fresh subscriber. The
 * subscriber's onNext or onError then calls one view method. Subscribers read the shared view
 * field only when a result arrives, so setView must run before any request completes. Several
 * requests share a subscriber type and therefore the same view callback.
 */
package com.obmelio.englishlistening;

import app.model.AudioModel;
import app.model.Episode;
import app.model.QueueItem;
import app.model.SectionEntity;

import app.feed.AllPodcastsLoader;
import app.feed.CallbackSubscriber;
import app.feed.ConfigLoader;
import app.feed.DetailLoader;
import app.feed.EnabledCheckUseCase;
import app.feed.EpisodeByIdLoader;
import app.feed.FilteredItemsUseCase;
import app.feed.IntQueryLoader;
import app.feed.ItemByIdUseCase;
import app.feed.ItemNameFetchUseCase;
import app.feed.ListLoader;
import app.feed.ListLoaderAlt;
import app.feed.NamedQueryLoader;
import app.feed.PageLoader2;
import app.feed.PodcastSearchLoader;
import app.feed.StringQueryLoader;
import app.feed.SubscribedQueryLoader;
import app.feed.SummaryLoader;
import app.feed.ToggleLoader;

import app.mapper2.ArticleMapper;
import app.mapper2.PlaylistMapper;
import app.mapper2.ProgramDetailMapper;
import app.mapper2.SubjectMapper;

import app.model.Address;
import app.model.Playable;
import app.model.Recording;
import app.model.Resource;
import app.model.Track;

import remote.AccountInfo;

import contract.DownloadObserver;

import app.error.ErrorHandler;

import util.Logger;

public class ListeningController {

    private StringQueryLoader stringQueryLoader;
    private ItemNameFetchUseCase itemNameFetch;
    private IntQueryLoader intQueryLoader;
    private SubscribedQueryLoader subscribedQueryLoader;
    private NamedQueryLoader namedQueryLoader;
    private EnabledCheckUseCase enabledCheck;

    private FilteredItemsUseCase filteredItems;

    private SubjectMapper subjectMapper;
    private ArticleMapper articleMapper;
    private ProgramDetailMapper programDetailMapper;

    private ItemByIdUseCase itemById;

    /**
     * Set only through setView. Most subscribers dereference it, so results delivered while it is
     * null throw a NullPointerException.
     */
    private DownloadObserver view;

    private PageLoader2 pageLoader;

    private ListLoader listLoader;

    private ListLoaderAlt listLoaderAlt;

    private SummaryLoader summaryLoader;

    private DetailLoader detailLoader;

    private ToggleLoader toggleLoader;

    private AllPodcastsLoader allPodcastsLoader;

    private EpisodeByIdLoader episodeByIdLoader;

    private PodcastSearchLoader podcastSearchLoader;

    private ConfigLoader configLoader;

    private PlaylistMapper playlistMapper;

    /**
     * Package-private, so code outside this package builds instances through
     * ListeningControllerFactory. Each dependency is stored as given, without null checks.
     */
    ListeningController(SubjectMapper subjectMapper, ArticleMapper articleMapper, ProgramDetailMapper programDetailMapper,
                        StringQueryLoader stringQueryLoader, ItemNameFetchUseCase itemNameFetch,
                        IntQueryLoader intQueryLoader, SubscribedQueryLoader subscribedQueryLoader,
                        NamedQueryLoader namedQueryLoader, EnabledCheckUseCase enabledCheck,
                        PageLoader2 pageLoader, FilteredItemsUseCase filteredItems, ListLoader listLoader,
                        ListLoaderAlt listLoaderAlt, SummaryLoader summaryLoader, DetailLoader detailLoader,
                        ToggleLoader toggleLoader, AllPodcastsLoader allPodcastsLoader,
                        EpisodeByIdLoader episodeByIdLoader, PodcastSearchLoader podcastSearchLoader,
                        ConfigLoader configLoader, PlaylistMapper playlistMapper, ItemByIdUseCase itemById) {

        this.stringQueryLoader = stringQueryLoader;
        this.itemNameFetch = itemNameFetch;
        this.intQueryLoader = intQueryLoader;
        this.subscribedQueryLoader = subscribedQueryLoader;
        this.namedQueryLoader = namedQueryLoader;
        this.enabledCheck = enabledCheck;
        this.subjectMapper = subjectMapper;
        this.articleMapper = articleMapper;
        this.programDetailMapper = programDetailMapper;

        this.itemById = itemById;
        this.filteredItems = filteredItems;

        this.pageLoader = pageLoader;

        this.listLoader = listLoader;
        this.listLoaderAlt = listLoaderAlt;
        this.summaryLoader = summaryLoader;
        this.detailLoader = detailLoader;
        this.toggleLoader = toggleLoader;

        this.allPodcastsLoader = allPodcastsLoader;

        this.episodeByIdLoader = episodeByIdLoader;
        this.podcastSearchLoader = podcastSearchLoader;

        this.configLoader = configLoader;

        this.playlistMapper = playlistMapper;
    }

    /**
     * Called from LessonDetailSubscriber after a detail arrives for a Track. The Track is mapped
     * to an entity, and the fetched string goes to view.onListenStatsUpdated.
     */
    private void sendLesson(Track address) {
        itemNameFetch.execute(new StringSubscriber(),
                ItemNameFetchUseCase.ItemNameFetchParams.of(programDetailMapper.toEntity(address)));
    }

    /**
     * Uses the same loader as deleteRssEpisode. The only difference is ofFlagged with true instead
     * of of, and BooleanSubscriber discards the returned value either way.
     */
    public void checkRssEpisode(Recording noteEntry) {
        toggleLoader.execute(new BooleanSubscriber(),
                ToggleLoader.ToggleKey.ofFlagged(articleMapper.toEntity(noteEntry), true));
    }

    /**
     * Arguments are passed on in the order received. The result arrives at view.addToQueue.
     */
    public void getLessons(String objectKey, String name, String image, boolean isRss) {
        podcastSearchLoader.execute(new LessonSubscriber(), new
                PodcastSearchLoader.PodcastSearchParams(objectKey, name, image, isRss));
    }

    public void deleteRssEpisode(Recording noteEntry) {
        toggleLoader.execute(new BooleanSubscriber(),
                ToggleLoader.ToggleKey.of(articleMapper.toEntity(noteEntry)));
    }

    /**
     * The returned Long is handed to view.onQueueItemRemoved, and any error becomes a shown
     * message.
     */
    public void getLessonStatus(long updated, String key) {
        episodeByIdLoader.execute(new LongSubscriber(), new EpisodeByIdLoader.EpisodeByIdParams(updated, key));
    }

    /**
     * Each matching SectionEntity arrives at view.onLessonSelected.
     */
    public void getLessonByKey(String key, boolean readable) {
        Logger.debug("checkgetLessonByKey", key,readable);

        filteredItems.execute(new LessonListSubscriber(), FilteredItemsUseCase.FilteredItemsParams.of(key, readable));
    }

    /**
     * The subscriber keeps the Track, so on success it first calls sendLesson and then builds a
     * Resource for view.onMediaInfoReady.
     */
    public void getLessonDetail(Track fullAddress) {
        LessonDetailSubscriber lessonDetailSubscriber = new LessonDetailSubscriber(fullAddress);
        itemById.execute(lessonDetailSubscriber, ItemByIdUseCase.ItemByIdParams.of(fullAddress.getKey()));
    }

    /**
     * A Track takes the callback path: the mapped Address is handed to callback and nothing
     * reaches the view. A Recording ignores callback and runs the same request as markRssEpisode.
     * Any other Playable does nothing.
     */
    public void loadLesson(Playable item, LessonCallback callback) {
        if (item instanceof Track) {
            LessonDetailSubscriber lessonDetailSubscriber = new LessonDetailSubscriber(callback);
            itemById.execute(lessonDetailSubscriber, ItemByIdUseCase.ItemByIdParams.of(
                    item.getKey()));
        }
        else if (item instanceof Recording) {
            listLoaderAlt.execute(new LessonMarkSubscriber(), ListLoaderAlt.ListAltKey.of(
                    ((Recording) item).getArtist()));
        }
    }

    public void getQueues() {

        Logger.debug("checkgetQueues");


        // Passes null params, so this loader gets no input from here.
        this.allPodcastsLoader.execute(new LessonSubscriber(), null);
    }


    public void getRssEpisodeByKey(String key) {
        Logger.debug("checkgetRssEpisodeByKey",key);

        // The Episode that is found is mapped back through articleMapper and delivered to
        // view.onRssSelected.
        pageLoader.execute(new RssEpisodeSubscriber(), PageLoader2.PageKey.of(key));
    }

    public void getRssEpisodeSubscribe(Recording noteEntry) {
        // Keyed by the Recording's artist; success reaches view.onVideoUrlChanged and errors reach
        // view.onDataError.
        listLoader.execute(new LessonQueueSubscriber(),
                ListLoader.ListKey.of(noteEntry.getArtist()));
    }

    /**
     * Shares its loader and its artist key with the Recording branch of loadLesson; the result
     * reaches view.onThumbnailChanged.
     */
    public void markRssEpisode(Recording noteEntry) {
        listLoaderAlt.execute(new LessonMarkSubscriber(), ListLoaderAlt.ListAltKey.of(
                noteEntry.getArtist()));
    }

    /**
     * Uses the base subscriber, so success arrives at onSubtitleUrlChanged and any error at
     * onDataError.
     */
    public void updateRssEpisode(Recording noteEntry) {
        detailLoader.execute(new ErrorAwareSubscriber(), DetailLoader.DetailKey.of(
                noteEntry.getGenre()));
    }

    public void saveRssEpisode(Recording noteEntry) {
        // Keyed by the album, unlike the artist and genre keys used by the neighbouring calls; the
        // result reaches view.onCoverChanged.
        summaryLoader.execute(new LessonUpdateSubscriber(), SummaryLoader.SummaryKey.of(
                noteEntry.getAlbum()));
    }

    public void countListen(Recording noteEntry) {
        // The incremented count is computed here, so a listen count of 4, for example, is sent as
        // 5. The response goes to view.onListenStatsUpdated.
        namedQueryLoader.execute(new StringSubscriber2(),
                NamedQueryLoader.NamedQueryParams.of(articleMapper.toEntity(noteEntry),
                        noteEntry.getListenCount() + 1));
    }

    public void saveLesson(Address address) {
        // Uses a plain CallbackSubscriber, so nothing in this class forwards the result to the
        // view.
        enabledCheck.execute(new CallbackSubscriber<>(),
                EnabledCheckUseCase.EnabledCheckParams.of(subjectMapper.toEntity(address)));
    }


    public void setLessonOpened(Track lesson, boolean value) {
        // The Track is mapped to an entity first, and the response reaches
        // view.onListenStatsUpdated through StringSubscriber.
        stringQueryLoader.execute(new StringSubscriber(), StringQueryLoader.StringQueryParams.of(
                programDetailMapper.toEntity(lesson), value));

    }

    public void setLessonRating(Playable item, int rating) {
        // Passes the key straight through without a mapper, so any Playable works, and the rating
        // int is not range-checked here.
        intQueryLoader.execute(new StringSubscriber(), IntQueryLoader.IntQueryParams.of(
                item.getKey(), rating));
    }

    /**
     * The response reaches view.onListenStatsUpdated through StringSubscriber2.
     */
    public void setRssSubscribed(Recording noteEntry, boolean subscribed) {
        subscribedQueryLoader.execute(new StringSubscriber2(),
                new SubscribedQueryLoader.SubscribedQueryParams(articleMapper.toEntity(
                noteEntry), subscribed));
    }

    /**
     * Replacing the view redirects the results of requests still in flight, because subscribers
     * read this field only when they fire.
     */
    public void setView(DownloadObserver view) {
        this.view = view;
    }

    public void clearQueues() {
        // Uses the same subscriber as getQueues, but a different loader with null params; the
        // results still arrive at view.addToQueue.
        this.configLoader.execute(new LessonSubscriber(), null);
    }

    /**
     * Receives the mapped Address when loadLesson is given a Track.
     */
    public interface LessonCallback {
        void onLoaded(Address address);
    }

    /**
     * Built with either a Track or a LessonCallback, so only one of the two fields is set, and
     * onNext branches on which one it is.
     */
    private class LessonDetailSubscriber extends CallbackSubscriber<AudioModel> {
        private LessonCallback callback;
        private Track lesson;

        public LessonDetailSubscriber(Track lessonKey) {
            this.lesson = lessonKey;
        }

        public LessonDetailSubscriber(LessonCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(AudioModel content) {
            // The mapping happens before the branch, so both paths work from the same Address.
            Address address = subjectMapper.toModel(content);
            // The callback path returns early, so there is no sendLesson call and no Resource for
            // the view.
            if (callback != null) {
                callback.onLoaded(address);
                return;
            }
            if (lesson != null) {
                sendLesson(lesson);
            }

            // id comes from street and author from zip. The URL is chosen from state first, then
            // city, then country, and published is set only when city is used. For example, a null
            // state with a non-null city gives url = city and published = true; if all three are
            // null, the url stays unset.
            Resource aux = new Resource();
            aux.setId(address.getStreet());
            aux.setAuthor(address.getZip());
            if (address.getState() != null) {
                aux.setUrl(address.getState());
            } else {
                if (address.getCity()!=null) {
                    aux.setUrl(address.getCity());
                    aux.setPublished(true);
                } else if (address.getCountry()!=null) {
                    aux.setUrl(address.getCountry());
                }
            }

            view.onMediaInfoReady(aux);

        }

        /**
         * ContentUnavailableException reaches the view as a load failure. Every other error is
         * shown as a message.
         */
        @Override
        public void onError(Throwable exception) {
            if (exception instanceof errors.ContentUnavailableException) {
                view.onDataError();
            } else {
                view.showMessage(ErrorHandler.getInstance().getMessage(exception));
            }
        }


    }

    /**
     * Shared by getLessons, getQueues and clearQueues. All three report through addToQueue.
     */
    private class LessonSubscriber extends CallbackSubscriber<QueueItem> {

        LessonSubscriber() {
        }

        @Override
        public void onNext(QueueItem data) {
            view.addToQueue(playlistMapper.map(data));
        }

        @Override
        public void onError(Throwable exception) {
            view.showMessage(ErrorHandler.getInstance().getMessage(exception));
        }
    }

    /**
     * Subclasses of ErrorAwareSubscriber replace only onNext. Errors still go to
     * view.onDataError.
     */
    private class LessonUpdateSubscriber extends ErrorAwareSubscriber {
        @Override
        public void onNext(AccountInfo user) {
            view.onCoverChanged(user.getEmail(), user.getDisplayName());
        }
    }

    private class BooleanSubscriber extends CallbackSubscriber<Boolean> {

        BooleanSubscriber() {
        }

        /**
         * Any Boolean result is dropped here.
         */
        @Override
        public void onNext(Boolean value) {
        }

    }

    /**
     * Keeps the base class's error handling; success passes the account's email and display name
     * to view.onVideoUrlChanged.
     */
    private class LessonQueueSubscriber extends ErrorAwareSubscriber {
        @Override
        public void onNext(AccountInfo user) {
            view.onVideoUrlChanged(user.getEmail(), user.getDisplayName());
        }
    }

    private class LessonMarkSubscriber extends ErrorAwareSubscriber {
        @Override
        public void onNext(AccountInfo user) {
            view.onThumbnailChanged(user.getEmail(), user.getDisplayName());
        }
    }

    /**
     * Base for three subscribers. Each passes the AccountInfo email and display name, in that
     * order, to one view method.
     */
    private class ErrorAwareSubscriber extends CallbackSubscriber<AccountInfo> {
        @Override
        public void onError(Throwable exception) {
            view.onDataError();
        }

        @Override
        public void onNext(AccountInfo user) {
            view.onSubtitleUrlChanged(user.getEmail(), user.getDisplayName());
        }
    }

    private final class RssEpisodeSubscriber extends CallbackSubscriber<Episode> {

        RssEpisodeSubscriber() {
        }

        @Override
        public void onNext(Episode data) {
            view.onRssSelected(articleMapper.toModel(data));
        }
    }

    /**
     * Unlike ErrorAwareSubscriber, errors here are turned into text by ErrorHandler and shown as a
     * message.
     */
    private class LongSubscriber extends CallbackSubscriber<Long> {

        LongSubscriber() {
        }

        @Override
        public void onNext(Long data) {
            view.onQueueItemRemoved(data);
        }

        @Override
        public void onError(Throwable exception) {
            view.showMessage(ErrorHandler.getInstance().getMessage(exception));
        }
    }

    private final class LessonListSubscriber extends CallbackSubscriber<SectionEntity> {
        @Override
        public void onNext(SectionEntity chapter) {
            // Logs each section's id and name before the section is mapped for the view.
            Logger.debug("checkongetlessonsubscriber", chapter.getId(),
                    chapter.getName());
            view.onLessonSelected(programDetailMapper.toModel(chapter));
        }

    }

    /**
     * Behaves exactly like StringSubscriber. Both forward the response to view.onListenStatsUpdated.
     */
    private final class StringSubscriber2 extends CallbackSubscriber<String> {

        StringSubscriber2() {
        }

        @Override
        public void onNext(String response) {
            view.onListenStatsUpdated(response);
        }
    }

    /**
     * Used by sendLesson, setLessonOpened and setLessonRating.
     */
    private final class StringSubscriber extends CallbackSubscriber<String> {

        StringSubscriber() {
        }

        @Override
        public void onNext(String response) {
            view.onListenStatsUpdated(response);
        }
    }

}
