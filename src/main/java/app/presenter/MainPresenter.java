/*
 * Coordinates app startup: loadInitialData starts the user and config loaders unless
 * HistoryTracker already holds those values, then reload fetches metadata and arms a watchdog.
 * Three flags record which parts have arrived, and renderIfReady calls onInitialDataLoaded from
 * whichever observer completes the set. The watchdog fires on the main thread after 10 s; if
 * MetadataCache is still empty it reads the database connection state once and reports how long
 * start-up has taken. loadContent and loadFavorite turn fetched models into view objects for
 * onObjectSelected. attachView must precede the other calls.
 */
package app.presenter;

import app.ads.AdsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.common.CrashReporter;
import util.FirebaseHelper;
import util.HistoryTracker;
import util.Logger;
import app.model.ItemModel;
import app.model.LessonModel;
import app.model.MemberEntity;
import app.model.MetadataEntity;
import app.model.PodcastModel;
import app.model.ProgramModel;
import app.feed.ArchivedLoader;
import app.feed.BooleanQueryLoader;
import app.feed.CallbackSubscriber;
import app.feed.EnabledLoader;
import app.feed.FeatureLoader;
import app.feed.GroupLoader;
import app.feed.ItemFetchUseCase;
import app.mapper2.ChannelMapper;
import app.mapper2.EpisodeMapper;
import app.mapper2.PlaybackMapper;
import app.mapper2.ProgramMapper;
import app.mapper2.TrackMapper;
import app.model.BaseItem;
import app.model.Notice;
import app.res2.MetadataCache;
import app.res2.NetworkUtils;
import app.view.MainView;

public class MainPresenter {
    private EnabledLoader userUseCase;
    private FeatureLoader configUseCase;
    private ChannelMapper rssMapper;
    private GroupLoader rssUseCase;
    private ItemFetchUseCase objectUseCase;
    private ArchivedLoader metadataUseCase;
    private BooleanQueryLoader languageUseCase;
    private MainView view;
    private EpisodeMapper mediaMapper;
    private ProgramMapper trackMapper;
    private TrackMapper playlistMapper;
    private Handler handler;
    private Runnable timeoutRunnable;
    private com.google.firebase.database.ValueEventListener connectionListener;
    /**
     * Set whenever the watchdog is armed and used to report the elapsed milliseconds in the
     * timeout message.
     */
    private long startTime;
    private boolean userLoaded;
    private boolean configLoaded;
    /**
     * True after the first metadata emission; it is never reset, so later emissions only refresh
     * the cache and never call renderIfReady again.
     */
    private boolean metadataChecked;
    private boolean metadataLoaded;
    private PlaybackMapper metadataMapper;

    /**
     * The view is not set here; attachView must be called before any load method.
     */
    public MainPresenter(ArchivedLoader metadataUseCase, EnabledLoader userUseCase, FeatureLoader configUseCase, ItemFetchUseCase objectUseCase, GroupLoader rssUseCase, BooleanQueryLoader languageUseCase, ChannelMapper rssMapper, EpisodeMapper mediaMapper, ProgramMapper trackMapper, TrackMapper playlistMapper, PlaybackMapper metadataMapper) {
        this.metadataUseCase = metadataUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
        this.objectUseCase = objectUseCase;
        this.rssUseCase = rssUseCase;
        this.languageUseCase = languageUseCase;
        this.metadataMapper = metadataMapper;
        this.mediaMapper = mediaMapper;
        this.trackMapper = trackMapper;
        this.playlistMapper = playlistMapper;
        this.rssMapper = rssMapper;
        metadataChecked = false;
    }

    public void setUserName(String key) {
        // On any emitted Boolean, whatever its value, LanguageObserver refreshes the view.
        languageUseCase.execute(new LanguageObserver(), BooleanQueryLoader.BooleanQueryParams.create(key));
    }

    private final class LanguageObserver extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean languageValue) {
            view.refresh();
        }
    }

    public void loadContent(String key) {
        objectUseCase.execute(new LibraryObserver(), ItemFetchUseCase.ItemFetchParams.create(key));
    }

    public void loadFavorite(String key) {
        rssUseCase.execute(new RssObserver(), GroupLoader.GroupParams.create(key));
    }

    /**
     * Cached values mark their flag at once, so when both user and config are already present only
     * the metadata observer's renderIfReady completes start-up.
     */
    public void loadInitialData() {
        if (HistoryTracker.getInstance().getUser() == null) {
            userUseCase.execute(new UserObserver(), null);
        } else {
            userLoaded = true;
        }
        if (HistoryTracker.getInstance().getConfig() == null) {
            configUseCase.execute(new ConfigObserver(), null);
        } else {
            configLoaded = true;
        }
        reload(false);
    }

    private final class UserObserver extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean user) {
            userLoaded = true;
            renderIfReady();
        }
    }

    private final class LibraryObserver extends CallbackSubscriber<ItemModel> {

        @Override
        public void onNext(ItemModel metadata) {
            // Stays null when the model is none of the three handled types, and onObjectSelected
            // then receives null.
            BaseItem object = null;
            if (metadata instanceof LessonModel) {
                object = mediaMapper.map((LessonModel) metadata);
            } else if (metadata instanceof ProgramModel) {
                object = trackMapper.map((ProgramModel) metadata);
            } else if (metadata instanceof MemberEntity) {
                object = playlistMapper.map((MemberEntity) metadata);
            }
            view.onObjectSelected(object);
        }

        @Override
        public void onError(Throwable e) {
            Logger.debug("checkerrorloadlibraryobject", e);
        }
    }

    private final class RssObserver extends CallbackSubscriber<PodcastModel> {

        @Override
        public void onNext(PodcastModel rss) {
            Notice airDrop = rssMapper.map(rss);
            view.onObjectSelected(airDrop);
        }

        @Override
        public void onError(Throwable e) {
            Logger.debug("checkerrorloadrssobject", e);
        }
    }

    /**
     * Each call restarts the watchdog, so only the latest metadata request is timed.
     */
    public void reload(boolean timestamp) {
        metadataUseCase.execute(new MetadataObserver(), ArchivedLoader.ArchivedParams.create(timestamp));
        startTimeoutTimer();
    }

    public boolean isMetadataChecked() {
        return metadataChecked;
    }

    private final class MetadataObserver extends CallbackSubscriber<MetadataEntity> {

        @Override
        public void onStart() {
            // The loading view appears only when no metadata is cached, so a reload with a filled
            // cache updates silently.
            if (MetadataCache.get() == null) {
                view.showLoading();
            }
        }

        @Override
        public void onNext(MetadataEntity metadata) {
            // The cache is updated before the flag check, so every emission replaces the stored
            // metadata.
            MetadataCache.set(metadataMapper.map(metadata));
            new AdsManager();
            Logger.debug("checkonnextmetadata", metadataChecked);
            if (!metadataChecked) {
                metadataLoaded = true;
                metadataChecked = true;
                renderIfReady();
            }
        }

        @Override
        public void onError(Throwable e) {
            CrashReporter.logException(e);
            view.onError(e);
        }
    }

    /**
     * The first call creates the main-thread Handler, listener and runnable, which later calls
     * reuse; later calls remove every pending callback, since a null token matches all, so only
     * one timeout is ever queued.
     */
    private void startTimeoutTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        } else {
            handler = new Handler(Looper.getMainLooper());
            connectionListener = new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {

                    // The ".info/connected" location holds the client's connection state to the
                    // database as a Boolean.
                    boolean loginRequired = snapshot.getValue(Boolean.class);
                    // For example, if the watchdog was armed at 1000 and this runs at 11000, the
                    // message reads "Init too long after 10000ms" plus the connection note.
                    String message = "Init too long after " + (System.currentTimeMillis() - startTime) + "ms";
                    if (loginRequired) {
                        message += " (firebase connected)";
                    } else {
                        message += " (firebase not connected)";
                    }

                    Context context = view.getContext();
                    if (!NetworkUtils.isConnected(context)) {
                        message += "\nNo internet connection";
                    }

                    Logger.debug(message);
                    view.showError(message);
                    CrashReporter.logException(new Exception(message));
                    // Re-arms the check 15 s after each report, so while metadata stays missing
                    // the report repeats; once the cache is filled the runnable stops re-arming.
                    if (handler != null && timeoutRunnable != null) {
                        handler.postDelayed(timeoutRunnable, 15000);
                    }
                }

                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                    Logger.debug(databaseError);
                    if (databaseError != null) {
                        CrashReporter.log(databaseError.getMessage()+":"+databaseError.getCode());
                        view.showError(databaseError.getMessage());
                    }
                }
            };
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Check Internet connection and status if nothing has changed in 10s
                    Logger.debug("runcheckMetaTimer");
                    if (MetadataCache.get() == null) {
                        com.google.firebase.database.Query db = FirebaseHelper.getDatabase().getReference(".info/connected");
                        // Removing before adding keeps the same listener from being registered
                        // twice when the check repeats.
                        db.removeEventListener(connectionListener);
                        db.addListenerForSingleValueEvent(connectionListener);
                    } else {
                        Logger.debug("metadatacompleted");
                    }
                }
            };
        }
        handler.postDelayed(timeoutRunnable, 10000);
        // Elapsed time in the timeout message is measured from here.
        startTime = System.currentTimeMillis();
    }

    private final class ConfigObserver extends CallbackSubscriber<Boolean> {

        @Override
        public void onNext(Boolean config) {
            configLoaded = true;
            renderIfReady();
        }
    }

    public void attachView(MainView view) {
        this.view = view;
    }

    private void renderIfReady() {
        Logger.debug("checkAndRenderMainLayout", metadataLoaded, userLoaded, configLoaded);
        // For example, with the user cached and config just loaded but metadata pending, nothing
        // renders until MetadataObserver sets the last flag.
        if (metadataLoaded && userLoaded && configLoaded) {
            view.onInitialDataLoaded();
        }
    }
}
