/*
 * Presenter that turns feed, category, section, playlist, comment, status and record requests into
 * loader calls, each with its own parameter object, and sends the results to a FeedView. Each load
 * method except updateEntry and loadRecords shows the refresh indicator before starting its
 * loader. Results reach the view through inner observers: ResultObserver picks a mapper by the
 * entity's runtime type and passes the model to applyFilter. SectionObserver and ItemObserver hand
 * their results to a new ResultObserver, ListObserver maps only Episodes, and TitleObserver
 * forwards strings. setView must be called before the load methods, because they call the view
 * directly.
 */
package app.presenter;

import util.Logger;
import app.model.Episode;
import app.model.LessonModel;
import app.model.ResourceEntity;
import app.model.SectionEntity;
import app.error.ErrorHandler;
import app.feed.CallbackSubscriber;
import app.feed.EpisodeListLoader;
import app.feed.EpisodeType;
import app.feed.FeedSection;
import app.feed.FilterLoader;
import app.feed.IndexedFetchUseCase;
import app.feed.ItemPageQueryUseCase;
import app.feed.ItemQueryUseCase;
import app.feed.ItemState;
import app.feed.PageLoader;
import app.feed.PairItemLoader;
import app.feed.PairLoader;
import app.feed.QueryLoader;
import app.feed.RangeLoader;
import app.feed.StateCountQueryUseCase;
import app.feed.StateItemQueryUseCase;
import app.mapper2.ArticleMapper;
import app.mapper2.EpisodeMapper;
import app.mapper2.ProgramDetailMapper;
import app.model.EpisodeModel;
import app.model.Recording;
import app.model.Track;
import app.view.FeedView;

public class FeedPresenter {
    private EpisodeListLoader statusUseCase;
    private EpisodeMapper mediaMapper;
    private ProgramDetailMapper playlistMapper;
    private ArticleMapper feedMapper;
    private QueryLoader playlistUseCase;
    private FeedView view;
    private PairLoader messageUseCase;
    private IndexedFetchUseCase commentsUseCase;
    private RangeLoader feedUseCase;
    private PairItemLoader replyUseCase;
    private FilterLoader sectionUseCase;
    private PageLoader categoryUseCase;
    private ItemPageQueryUseCase settingsUseCase;
    private StateItemQueryUseCase recordUseCase;
    private StateCountQueryUseCase rssUseCase;
    private ItemQueryUseCase detailUseCase;

    /**
     * Package-private, so code outside app.presenter builds it through FeedPresenterFactory; the
     * view is not set here and must come from setView.
     */
    FeedPresenter(ProgramDetailMapper playlistMapper, RangeLoader feedUseCase, FilterLoader sectionUseCase, PageLoader categoryUseCase, IndexedFetchUseCase commentsUseCase, PairLoader messageUseCase,
                  PairItemLoader replyUseCase, ItemQueryUseCase detailUseCase, QueryLoader playlistUseCase, ItemPageQueryUseCase settingsUseCase, EpisodeListLoader statusUseCase, ArticleMapper feedMapper, EpisodeMapper mediaMapper, StateItemQueryUseCase recordUseCase, StateCountQueryUseCase rssUseCase) {
        this.feedUseCase = feedUseCase;
        this.commentsUseCase = commentsUseCase;
        this.messageUseCase = messageUseCase;
        this.replyUseCase = replyUseCase;
        this.settingsUseCase = settingsUseCase;
        this.statusUseCase = statusUseCase;
        this.recordUseCase = recordUseCase;
        this.feedMapper = feedMapper;
        this.mediaMapper = mediaMapper;
        this.rssUseCase = rssUseCase;
        this.playlistMapper = playlistMapper;
        this.detailUseCase = detailUseCase;
        this.playlistUseCase = playlistUseCase;
        this.sectionUseCase = sectionUseCase;
        this.categoryUseCase = categoryUseCase;
    }

    /**
     * Unlike loadCategory, this takes the recorded flag before the page; both are packed into a
     * RangeKey and the result goes through ResultObserver's type dispatch.
     */
    public void loadFeed(boolean isRecorded, final int page) {
        view.showRefreshing();
        feedUseCase.execute(new ResultObserver(), RangeLoader.RangeKey.create(isRecorded, page));
    }

    public void loadCategory(final int page, boolean isRecorded) {
        view.showRefreshing();
        categoryUseCase.execute(new ListObserver(), PageLoader.PageParams.create(page, isRecorded));
    }

    /**
     * No refresh indicator is shown here, yet ResultObserver still calls showEmptyState for each
     * result this produces.
     */
    public void updateEntry(String description, int index, boolean isOutlined) {
        settingsUseCase.execute(new ResultObserver(), ItemPageQueryUseCase.ItemPageQueryParams.create(description, index, isOutlined));
    }

    /**
     * SectionObserver forwards to ResultObserver, so a SectionEntity from this query is mapped by
     * playlistMapper into a Track.
     */
    public void loadDetail(String description, int page, boolean isRecorded) {
        view.showRefreshing();
        detailUseCase.execute(new SectionObserver(), ItemQueryUseCase.ItemQueryParams.create(description, page, isRecorded));
    }

    /**
     * ListObserver expects Episodes, so the result becomes a Recording via feedMapper.
     */
    public void loadSection(String description, final int page, boolean isRecorded) {
        view.showRefreshing();
        sectionUseCase.execute(new ListObserver(), FilterLoader.FilterKey.create(description, page, isRecorded));
    }

    public void loadPlaylist(String description, int page, boolean isRecorded) {
        view.showRefreshing();
        playlistUseCase.execute(new ListObserver(), QueryLoader.QueryKey.create(description, page, isRecorded));
    }

    /**
     * TitleObserver passes the emitted string to view.onItemRemoved; no refresh indicator is shown
     * for this call.
     */
    public void sendMessage(String description, String reply) {
        messageUseCase.execute(new TitleObserver(), new PairLoader.CreateAccountParams(description, reply));
    }

    public void loadComments(String description, final int page) {
        view.showRefreshing();
        commentsUseCase.execute(new ResultObserver(), IndexedFetchUseCase.IndexedFetchParams.create(description, page));
    }

    /**
     * The FeedSection, flag and page go into one EpisodeListParams; the result is dispatched by
     * type in ResultObserver.
     */
    public void updateStatus(FeedSection source, boolean isValid, final int page) {
        view.showRefreshing();
        statusUseCase.execute(new ResultObserver(), EpisodeListLoader.EpisodeListParams.create(source, isValid, page));
    }

    /**
     * Picks the loader by episode type: Normal goes to recordUseCase with SectionObserver,
     * RssEpisodes goes to rssUseCase with ItemObserver, and any other value starts nothing and
     * leaves the view untouched.
     */
    public void loadRecords(ItemState key, EpisodeType type, final int page, boolean isRecorded) {
        if (type == EpisodeType.Normal) {
            recordUseCase.execute(new SectionObserver(), StateItemQueryUseCase.StateItemQueryParams.create(key, page, isRecorded));
        } else if (type == EpisodeType.RssEpisodes) {
            rssUseCase.execute(new ItemObserver(), StateCountQueryUseCase.StateCountQueryParams.create(key, page, isRecorded));
        }
    }

    /**
     * The id and message travel as a LoginParams pair; the reply string reaches the view through
     * TitleObserver like sendMessage.
     */
    public void sendReply(String id, String message) {
        replyUseCase.execute(new TitleObserver(), new PairItemLoader.LoginParams(id, message));
    }

    public void setView(FeedView view) {
        this.view = view;
    }

    /**
     * Shared result handler that turns a ResourceEntity into a view model by its runtime type;
     * other observers delegate to it.
     */
    private class ResultObserver extends CallbackSubscriber<ResourceEntity> {

        @Override
        public void onNext(ResourceEntity result) {
            // Results that arrive after the view is detached are dropped before any mapping or
            // view call.
            if (view == null) {
                return;
            }
            // A null result or one with a null key is only logged, but showEmptyState below still
            // runs.
            if (result == null || result.getKey() == null) {
                Logger.debug("nextitemnull");
            } else {
                // SectionEntity becomes a Track, Episode a Recording, LessonModel an EpisodeModel;
                // an entity of none of these types reaches showEmptyState without applyFilter.
                if (result instanceof SectionEntity) {
                    Track track = playlistMapper.toModel((SectionEntity) result);
                    view.applyFilter(track);
                } else if (result instanceof Episode) {
                    Recording feed = feedMapper.toModel((Episode) result);
                    view.applyFilter(feed);
                } else if (result instanceof LessonModel) {
                    EpisodeModel podcast = mediaMapper.map((LessonModel) result);
                    view.applyFilter(podcast);
                }
            }
            // Runs for every emission that got past the view check, whether or not it was mapped.
            view.showEmptyState();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null) {
                return;
            }
            // On failure the view is moved out of its loading state and shown the message
            // ErrorHandler derives from the exception.
            view.showEmptyState();
            view.showToast(ErrorHandler.getInstance().getMessage(e));
        }
    }

    /**
     * Adapts a SectionEntity stream to ResultObserver; a new ResultObserver per call is enough
     * since it keeps no state of its own.
     */
    private class SectionObserver extends CallbackSubscriber<SectionEntity> {

        @Override
        public void onNext(SectionEntity result) {
            new ResultObserver().onNext(result);
        }

        @Override
        public void onError(Throwable e) {
            new ResultObserver().onError(e);
        }
    }

    /**
     * Same delegation for Episode results from the RSS record query, so they become Recordings
     * through feedMapper.
     */
    private class ItemObserver extends CallbackSubscriber<Episode> {

        @Override
        public void onNext(Episode result) {
            new ResultObserver().onNext(result);
        }

        @Override
        public void onError(Throwable e) {
            new ResultObserver().onError(e);
        }
    }

    /**
     * Handles only Episodes: one with a non-null key is mapped to a Recording and applied, and one
     * with a null key just triggers showEmptyState.
     */
    private class ListObserver extends CallbackSubscriber<Episode> {
        @Override
        public void onNext(Episode feed) {
            if (view == null) {
                return;
            }
            if (feed.getKey() != null) {
                Recording newsItem = feedMapper.toModel(feed);
                view.applyFilter(newsItem);
            }
            view.showEmptyState();
        }

        @Override
        public void onError(Throwable e) {
            if (view == null) {
                return;
            }
            view.showEmptyState();
            view.showToast(ErrorHandler.getInstance().getMessage(e));
        }
    }

    /**
     * Has no onError of its own, so failures of sendMessage and sendReply go to
     * CallbackSubscriber's default onError.
     */
    private class TitleObserver extends CallbackSubscriber<String> {

        @Override
        public void onNext(String getTitle) {
            view.onItemRemoved(getTitle);
        }
    }
}
