/*
 * Serves podcast feeds, their episodes and feed settings from the Firestore collections rsss and
 * rssepisodes as RxJava observables. It also passes transcript requests and item checks to other
 * sources. Each public method either wraps a private worker in Observable.create or returns a
 * delegate's observable directly. List queries need a signed-in session, filter by the session
 * uid, take 10 documents at a time and hand the query, a type tag and the mapper to
 * queryDocumentsWithMapper. Single documents go through getDocument, and an offline episode lookup
 * falls back to the cached copy.
 */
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

import app.model.ChannelModel;
import app.model.Episode;
import app.model.PodcastModel;
import app.model.TranscriptResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import remote.MediaService;

import util.SessionManager;

public class RssRepository extends FirestoreRepository implements MediaService {
    /**
     * Type tags passed to queryDocumentsWithMapper that tell feed queries apart from episode
     * queries.
     */
    private final int RSS_TYPE = 1;
    private final int EPISODE_TYPE = 2;
    /**
     * Source behind checkFeed, checkNewEpisodes and importFeed, whose observables are returned as
     * they are.
     */
    private ItemRemoteSource localSource;
    private PodcastMapper feedSource;
    private EpisodeMapper episodeSource;
    /**
     * Used only by requestTranscript.
     */
    private TranscriptRemoteSource remoteSource;
    /**
     * Local store that fetchEpisodesFor reads when offline.
     */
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
     * When signed out, an empty Episode is emitted instead of an error, unlike the other list
     * queries. Episodes here are ordered by pubDate.
     */
    private void fetchDefaultEpisodes(boolean isReverse, boolean isOldest,
                                      ObservableEmitter emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            queryDocumentsWithMapper(db.collection("rssepisodes").orderBy("pubDate", sortDirection(isReverse))
                    .whereEqualTo("uid", SessionManager.getInstance().getUid()).limit(10L),
                    EPISODE_TYPE, isOldest, AudioEpisode.class, episodeSource, emitter);
        } else {
            emitter.onNext(new Episode());
        }
    }

    /**
     * Requires a signed-in session. True is emitted right after delete() is called.
     */
    private void deleteFeed(String key, ObservableEmitter emitter) {
        boolean hasInternet = SessionManager.getInstance().isLoggedIn();
        if (hasInternet) {
            db.collection("rsss").document(key).delete();
            emitter.onNext(true);
        } else {
            emitter.onError(new NotLoggedInException());
        }
    }

    /**
     * No session or network check is made before getDocument.
     */
    private void fetchFeedsForKey(String key, ObservableEmitter emitter) {
        getDocument("rsss", key, PodcastFeed.class, feedSource, emitter);
    }

    private void fetchEpisodesFor(String tag, ObservableEmitter emitter) {
        if (isOnline()) {
            getDocument("rssepisodes", tag, AudioEpisode.class, episodeSource, emitter);
        } else {
            // When the cache has no entry for the tag, this branch sends the emitter no event.
            Episode localCategories = cache.getRssEpisode(tag);
            applyAdditionalValues(localCategories);
            if (localCategories != null) {
                emitter.onNext(localCategories);
            }
        }
    }

     /**
      * Narrows the query to one feed by rssId and orders by created rather than pubDate. A
      * signed-out user gets NotLoggedInException when online and OfflineException otherwise.
      */
     private void fetchNewEpisodes(boolean isReverse, String key, boolean isOldest,
                                  ObservableEmitter emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            queryDocumentsWithMapper(db.collection("rssepisodes").orderBy("created", sortDirection(isReverse))
                    .whereEqualTo("rssId", key).whereEqualTo("uid", SessionManager.getInstance().getUid()).limit(10L),
                    EPISODE_TYPE, isOldest, AudioEpisode.class, episodeSource, emitter);
        } else if (isOnline()) {
            emitter.onError(new NotLoggedInException());
        } else {
            emitter.onError(new OfflineException());
        }
    }

    private void fetchFeeds(boolean isReverse, boolean isOldest,
                                    ObservableEmitter emitter) {
        boolean connected = SessionManager.getInstance().isLoggedIn();
        if (connected) {
            queryDocumentsWithMapper(db.collection("rsss").whereEqualTo("uid", SessionManager.getInstance().getUid())
                    .orderBy("created", sortDirection(isReverse)).limit(10L),
                    RSS_TYPE, isOldest, PodcastFeed.class, feedSource, emitter);
        } else if (isOnline()) {
            emitter.onError(new NotLoggedInException());
        } else {
            emitter.onError(new OfflineException());
        }
    }

    /**
     * No session check is made. The result comes from the update task: true on success, and
     * AuthException for any failure whatever its cause.
     */
    private void writeAutoUpdate(String key, boolean isAutoUpdate,
                                 final ObservableEmitter emitter) {
        db.collection("rsss").document(key)
                .update("autoUpdateEpisodes", isAutoUpdate)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        emitter.onNext(true);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                emitter.onError(new AuthException());
            }
        });
    }

    @Override
    public Observable<TranscriptResult> requestTranscript(String id, String key) {
        return remoteSource.requestTranscript(id, key);
    }

    @Override
    public Observable<Episode> fetchEpisode(String key) {
        return Observable.create(emitter -> fetchEpisodesFor(key, emitter));
    }

    @Override
    public Observable<Boolean> deleteFeed(String key) {
        return Observable.create(emitter -> deleteFeed(key, emitter));
    }

    /**
     * ascending becomes the reverse flag and loadMore the oldest flag. fetchFeedEpisodes and
     * fetchDefaultEpisodes map them the same way.
     */
    @Override
    public Observable<PodcastModel> fetchFeeds(boolean loadMore, boolean ascending) {
        return Observable.create(emitter -> fetchFeeds(ascending, loadMore, emitter));
    }

    @Override
    public Observable<Integer> checkNewEpisodes(String key) {
        return localSource.markAdded(key);
    }

    @Override
    public Observable<Episode> fetchFeedEpisodes(String key, boolean loadMore, boolean ascending) {
        return Observable.create(emitter -> fetchNewEpisodes(ascending, key, loadMore, emitter));
    }

    @Override
    public Observable<Boolean> setAutoUpdate(String key, boolean isAutoUpdate) {
        return Observable.create(emitter -> writeAutoUpdate(key, isAutoUpdate, emitter));
    }

    @Override
    public Observable<ChannelModel> checkFeed(String key) {
        return localSource.getItem(key);
    }

    @Override
    public Observable<Boolean> importFeed(String key) {
        return localSource.markCompleted(key);
    }

    @Override
    public Observable<Episode> fetchDefaultEpisodes(boolean loadMore, boolean ascending) {
        return Observable.create(emitter -> fetchDefaultEpisodes(ascending, loadMore, emitter));
    }

    @Override
    public Observable<PodcastModel> fetchFeed(String key) {
        return Observable.create(emitter -> fetchFeedsForKey(key, emitter));
    }
}
