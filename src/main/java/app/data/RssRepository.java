package app.data;

import android.content.Context;

import app.data.local.CollectionRepository;
import app.mapper.EpisodeMapper;
import app.mapper.PodcastMapper;

import com.obmelio.data.entity.firebase.AudioEpisode;
import com.obmelio.data.entity.firebase.PodcastFeed;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import errors.AuthException;
import errors.NotLoggedInException;
import errors.OfflineException;

import model.ChannelModel;
import model.Episode;
import model.PodcastModel;
import model.TranscriptModel;

import if_.c_2;
import if_.d_2;

import remote.MediaService;

import util.SessionManager;

/**
 * Reads and writes the signed-in user's feeds under "rsss" and episodes under "rssepisodes",
 * always filtered by uid.
 */
public class RssRepository extends FirestoreRepository implements MediaService {
    /**
     * Type tags for runQuery that tell feed pages from episode pages.
     */
    private final int RSS_TYPE = 1;
    private final int EPISODE_TYPE = 2;
    private ItemRemoteSource localSource;
    private PodcastMapper feedSource;
    private EpisodeMapper episodeSource;
    private TranscriptRemoteSource remoteSource;
    private CollectionRepository cache;

    public RssRepository(Context context, PodcastMapper api, ItemRemoteSource db, TranscriptRemoteSource remote,
                         CollectionRepository cache, EpisodeMapper mapper) {
        super(context);
        this.localSource = db;
        this.remoteSource = remote;
        this.feedSource = api;
        this.cache = cache;
        this.episodeSource = mapper;
    }

    /**
     * Returns up to 10 episodes per page ordered by pubDate. When signed out, a single empty
     * Episode is emitted instead of an error.
     */
    private void fetchDefaultEpisodes(boolean isReverse, boolean isOldest,
                                      d_2 emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            runQuery(firestore.a("rssepisodes").s("pubDate", sortDirection(isReverse))
                    .G("uid", SessionManager.getInstance().getUid()).o(10L),
                    EPISODE_TYPE, isOldest, AudioEpisode.class, episodeSource, emitter);
        } else {
            emitter.b(new Episode());
        }
    }

    /**
     * Requires a signed-in session. True is emitted right after f() is called.
     */
    private void deleteFeed(String key, d_2 emitter) {
        boolean hasInternet = SessionManager.getInstance().isLoggedIn();
        if (hasInternet) {
            firestore.a("rsss").K(key).f();
            emitter.b(true);
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    private void fetchFeedsForKey(String key, d_2 emitter) {
        loadDocument("rsss", key, PodcastFeed.class, feedSource, emitter);
    }

    /**
     * Offline, the cached episode is used. If there is none, nothing is emitted.
     */
    private void fetchEpisodesFor(String tag, d_2 emitter) {
        if (isOnline()) {
            loadDocument("rssepisodes", tag, AudioEpisode.class, episodeSource, emitter);
        } else {
            Episode localCategories = cache.getRssEpisode(tag);
            applyEpisodeState(localCategories);
            if (localCategories != null) {
                emitter.b(localCategories);
            }
        }
    }

     /**
      * Ordered by created, filtered by feed id and uid, 10 per page.
      */
     private void fetchNewEpisodes(boolean isReverse, String key, boolean isOldest,
                                  d_2 emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            runQuery(firestore.a("rssepisodes").s("created", sortDirection(isReverse))
                    .G("rssId", key).G("uid", SessionManager.getInstance().getUid()).o(10L),
                    EPISODE_TYPE, isOldest, AudioEpisode.class, episodeSource, emitter);
        } else if (isOnline()) {
            emitter.onError(new NotLoggedInException());
        } else {
            emitter.onError(new OfflineException());
        }
    }

    private void fetchFeeds(boolean isReverse, boolean isOldest,
                                    d_2 emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            runQuery(firestore.a("rsss").G("uid", SessionManager.getInstance().getUid())
                    .s("created", sortDirection(isReverse)).o(10L),
                    RSS_TYPE, isOldest, PodcastFeed.class, feedSource, emitter);
        } else if (isOnline()) {
            emitter.onError(new NotLoggedInException());
        } else {
            emitter.onError(new OfflineException());
        }
    }

    /**
     * Success emits true. Any failure is reported as AuthException.
     */
    private void writeAutoUpdate(String key, boolean isAutoUpdate,
                                 final d_2 emitter) {
        firestore.a("rsss").K(key)
                .t("autoUpdateEpisodes", isAutoUpdate)
                .h(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        emitter.b(true);
                    }
                }).f(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                emitter.onError(new AuthException());
            }
        });
    }

    @Override
    public c_2<TranscriptModel> getLink(String id, String key) {
        return remoteSource.requestTranscript(id, key);
    }

    @Override
    public c_2<Episode> getTag(String tag) {
        return c_2.c(emitter -> fetchEpisodesFor(tag, emitter));
    }

    /**
     * Deletes the feed with this key.
     */
    @Override
    public c_2<Boolean> isEnabled(String key) {
        return c_2.c(emitter -> deleteFeed(key, emitter));
    }

    /**
     * isDescending becomes the reverse flag and isAscending the oldest flag. getItems and
     * getDefaultItems map them the same way.
     */
    @Override
    public c_2<PodcastModel> getSortedItems(boolean isAscending, boolean isDescending) {
        return c_2.c(emitter -> fetchFeeds(isDescending, isAscending, emitter));
    }

    @Override
    public c_2<Integer> getCount(String key) {
        return localSource.markAdded(key);
    }

    @Override
    public c_2<Episode> getItems(String key, boolean isAscending, boolean isDescending) {
        return c_2.c(emitter -> fetchNewEpisodes(isDescending, key, isAscending, emitter));
    }

    @Override
    public c_2<Boolean> isDownloaded(String key, boolean isAutoDownload) {
        return c_2.c(emitter -> writeAutoUpdate(key, isAutoDownload, emitter));
    }

    @Override
    public c_2<ChannelModel> getDetail(String key) {
        return localSource.getItem(key);
    }

    @Override
    public c_2<Boolean> isBlocked(String key) {
        return localSource.markCompleted(key);
    }

    @Override
    public c_2<Episode> getDefaultItems(boolean isAscending, boolean isDescending) {
        return c_2.c(emitter -> fetchDefaultEpisodes(isDescending, isAscending, emitter));
    }

    @Override
    public c_2<PodcastModel> getDetailSorted(String key) {
        return c_2.c(emitter -> fetchFeedsForKey(key, emitter));
    }
}
