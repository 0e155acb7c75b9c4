/*
 * Runs the listening practice player as an Android service that owns the audio player, the lesson
 * now playing, the download queue and the playlist queue, and that UI code reaches through
 * LocalBinder. A play request either stops the player and asks the repository for the lesson by
 * key, or switches to an item directly. The repository is given this service as its view in
 * onCreate, and callbacks such as onLessonSelected, onMediaInfoReady and addToQueue update
 * currentLesson, mediaInfo and queue; once media info arrives, the media is loaded into the
 * player. Listening time is measured from a start timestamp and saved whenever playback stops, the
 * lesson changes or the service shuts down. Headset, Bluetooth, car media and network broadcasts,
 * plus a media session, feed play, skip and shutdown commands back into the same methods.
 */
package com.obmelio.englishlistening;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.obmelio.englishlistening.view.activity.DummyActivity;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import util.DownloadFiles;
import util.HistoryTracker;
import util.Logger;
import contract.DownloadObserver;
import app.res2.Analytics;
import app.res2.AppPreferences;
import app.res2.AudioPlayer;
import app.res2.ErrorCode;
import app.res2.NetworkUtils;
import app.res2.PlayerView;
import app.di.ApplicationComponentFactory;
import app.di.ApplicationInjector;
import app.model.ListenRecord;
import app.model.Address;
import app.model.BaseItem;
import app.model.Playable;
import app.model.Recording;
import app.model.Resource;
import app.model.Track;
import app.model.Upload;
import app.util.DelayedCounter;
import app.util.LanguageDirection;
import app.util.ToastUtils;



import java.util.ArrayList;
import java.util.List;
import java.util.Random;


public class ApplicationService extends Service implements DownloadObserver, AudioManager.OnAudioFocusChangeListener, DownloadManager.DownloadStatusListener {
    /**
     * Shared singleton player, created through AudioPlayer.init in onCreate with this service's
     * listener attached.
     */
    private AudioPlayer player;
    /**
     * Lesson or RSS recording now selected; null until a play request or repository callback sets
     * it, and every listen-time and media-info step is skipped while it is null.
     */
    private Playable currentLesson;
    /**
     * Stream details for currentLesson; cleared on each lesson switch so that onMediaInfoReady
     * accepts the next value, and pushPlayerState does nothing while it is null.
     */
    private Resource mediaInfo;
    private final IBinder binder = new LocalBinder();
    /**
     * Items whose download has started but not yet finished; created on the first enqueueDownload,
     * and an item is taken out only in onFinished.
     */
    private ArrayList<Playable> downloadQueue;
    /**
     * Not assigned anywhere in this class; onCreate uses it right after
     * appComponent.injectApplication(this), so nothing may touch it before that call.
     */
    ListeningController repository;
    HeadsetButtonReceiver headsetReceiver;
    private ApplicationInjector appComponent;
    /**
     * Wall-clock start of the listening span now running, in milliseconds; 0 means no span is
     * open.
     */
    private long listenStartTime;
    private PlayerView uiListener;
    private MediaSessionCompat mediaSession;
    private AudioManager audioManager;
    /**
     * Set from the isCurrent argument of startPlaybackByKey; pushPlayerState hands its negation to
     * player.load.
     */
    private boolean autoStart;
    private CountDownTimer sleepTimer;
    /**
     * Absolute deadline in wall-clock milliseconds, not a duration; 0 after cancelSleepTimer.
     */
    private long sleepTimeMillis;
    /**
     * Playlist entries matched by URL when choosing the next lesson and by their updated value
     * when editing or removing.
     */
    private List<Upload> queue;
    /**
     * Created on the first media key press and then reused, so a run of presses shares one
     * counter.
     */
    private DelayedCounter keyPressTimer;
    /**
     * Marks a saved session key as an RSS episode; its 15 characters are what
     * restorePreviousSession cuts off with substring(15).
     */
    private final String rssKeyPrefix = "IS_RSS_EPISODE_";

    /**
     * Accepts only the first key-down event of the four play/pause style keys, so a key release or
     * auto-repeat does not fire a second command.
     */
    private static boolean isPlayKey(KeyEvent keyEvent) {
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getRepeatCount() != 0) {
            return false;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                return true;
        }
        return false;
    }

    /**
     * Creates (or updates) a low-importance channel with private lock-screen visibility, then
     * returns the id unchanged so the caller can use it directly.
     */
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    /**
     * Writes the given total in milliseconds to three places: the lesson object, its history
     * record if one exists, and the repository, then tells the UI to redraw that item.
     */
    private void saveListenProgress(int time) {
        if (currentLesson == null) {
            return;
        }

        currentLesson.setListenTotalTime(time);
        ListenRecord historyItem = HistoryTracker.getInstance().get(currentLesson.getKey());
        repository.setLessonRating(this.currentLesson, time);
        if (historyItem != null) {
            historyItem.setListenTotalTime(time);
        }
        if (uiListener != null) {
            uiListener.onItemUpdated(currentLesson.getKey());
        }
    }

    /**
     * Records the selected lesson as the last session and starts loading its details; RSS
     * recordings also get a placeholder media info at once, so the player can start from the
     * recording link.
     */
    private void persistCurrentSession() {
        if (currentLesson == null) {
            return;
        }
        if (uiListener != null) {
            uiListener.onLessonChanged(currentLesson);
        }

        if (currentLesson instanceof Recording) {
            // The prefix lets restorePreviousSession tell an RSS key from a lesson key when it
            // reads the stored string back.
            String currentSession = rssKeyPrefix + currentLesson.getKey();
            AppPreferences.getInstance().setLastSession(currentSession);
            repository.countListen(((Recording) currentLesson));
            setLoadingSubtitle(((Recording) currentLesson));
        } else if (currentLesson instanceof Track) {
            AppPreferences.getInstance().setLastSession(currentLesson.getKey());
            repository.getLessonDetail(((Track) currentLesson));
        }
    }

    /**
     * When the removed item is the one loaded, it is marked not downloaded and reloaded through
     * pushPlayerState, and autoStart is set so the reload keeps the current play state; the files
     * are deleted only after the UI has been told.
     */
    private void deleteDownload(Playable item) {
        if (item == null) {
            return;
        }
        String key = item.getKey();
        if (currentLesson != null && currentLesson.getKey().equals(key)) {
            currentLesson.setDownloaded(false);
            autoStart = !isPlaying();
            pushPlayerState();
        }
        if (uiListener != null) {
            uiListener.onItemUpdated(key);
            uiListener.onDownloadStateChanged(false, key);
        }
        DownloadFiles.delete(key);
    }

    /**
     * Picks the download id from the address as state, then city, then country, using the first
     * non-null one; a null address does nothing, and if all three are null enqueueDownload reports
     * a media URL error.
     */
    private void applyLessonInfo(Track lesson, Address videoInfo) {
        if (videoInfo != null) {
            String item = videoInfo.getState();
            if (item == null) {
                item = videoInfo.getCity();
            }
            if (item == null) {
                item = videoInfo.getCountry();
            }

            repository.saveLesson(videoInfo);
            enqueueDownload(lesson , item);
        }
    }

    /**
     * Sets the start time only when no span is open, so repeated playing events keep measuring
     * from the first one.
     */
    private void startListenTimer() {
        if (listenStartTime == 0) {
            listenStartTime = System.currentTimeMillis();
        }
    }

    /**
     * A key already in downloadQueue only gets a toast and returns before logging. An empty or
     * null id gets an error toast, and for a recording an extra repository check; the download is
     * logged either way. The item is added to downloadQueue before startDownload, so the onAdded
     * and onFinished callbacks can find it by key.
     */
    private void enqueueDownload(Playable lesson, String videoId) {
        if (lesson == null) {
            return;
        }
        if (downloadQueue == null) {
            downloadQueue = new ArrayList<>();
        }
        if (isDownloading(lesson.getKey())) {
            ToastUtils.showShortToast(this, getString(R.string.download_running));
            return;
        }
        if (videoId == null || videoId.equals("")) {
            if (lesson instanceof Recording) {
                repository.checkRssEpisode(((Recording) lesson));
            }
            ToastUtils.showShortToast(this, getString(R.string.error_media_url_error));
        } else {
            // DownloadManager is a singleton set up once, with this service passed for both
            // context and status listener.
            if (!DownloadManager.isInitialized()) {
                DownloadManager.init(this, this);
            }
            DownloadManager downloader = DownloadManager.getInstance();
            downloadQueue.add(lesson);
            downloader.startDownload(lesson.getKey(), videoId);
        }
        Analytics.getInstance().logDownload(lesson);
    }

    private void downloadRss(Recording rssItem) {
        if (rssItem == null) {
            return;
        }
        // The link is read before the repository deletes the episode record, so the download still
        // has its URL.
        String mediaPath = rssItem.getLink();
        repository.deleteRssEpisode(rssItem);
        enqueueDownload(rssItem, mediaPath);
    }

    private void deactivateMediaSession() {
        mediaSession.setActive(false);
    }

    /**
     * Saves the running total only when there is something to add, then closes the span; the next
     * playing event opens a new one through startListenTimer.
     */
    private void commitListenTime() {
        if (getCurrentListenTime() > 0) {
            saveListenProgress(getCurrentListenTime());
        }
        listenStartTime = 0;
    }

    /**
     * Shared by shutdownService and onDestroy: turns off the media session and unregisters the
     * five receivers that onCreate registered.
     */
    private void unregisterAll() {
        deactivateMediaSession();
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(headsetPlugReceiver);
        unregisterReceiver(networkReceiver);
        if (mediaSession != null) {
            mediaSession.release();
        }
        unregisterReceiver(mediaStatusReceiver);
        unregisterReceiver(bluetoothReceiver);
    }
    
    /**
     * Listen time is saved first because the process is killed right after, and nothing following
     * killProcess runs.
     */
    private void shutdownService() {
        commitListenTime();
        unregisterAll();
        stopSelf();
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    /**
     * Loads the current media URL into the player, passing the lesson key and whether a local
     * download exists; it needs currentLesson to be set whenever mediaInfo is set.
     */
    private void pushPlayerState() {
        if (mediaInfo == null) {
            return;
        }
        String url = mediaInfo.getUrl();
        player.load(currentLesson.getKey(), currentLesson.isDownloaded(), url, !autoStart);
    }

    /**
     * Linear search by key; used only from download callbacks, after enqueueDownload has created
     * the list.
     */
    private Playable findDownloadable(String key) {
        for (Playable item : downloadQueue) {
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * From API 23 (M) on, FLAG_IMMUTABLE is added so the intents cannot be altered by the app that
     * fires them.
     */
    private int pendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Car media connection listener that reacts only to changes: going from connected to
     * disconnected shuts the service down, and the first connect requests audio focus.
     */
    private final BroadcastReceiver mediaStatusReceiver = new BroadcastReceiver() {
        // Starts false, so a disconnect that arrives before any connect is ignored.
        private boolean connected = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean status = "media_connected".equals(intent.getStringExtra("media_connection_status"));
            if (connected && !status) {
                connected = false;
                shutdownService();
            } else if (!connected && status) {
                connected = true;
                requestAudioFocus();
            }
        }
    };

    /**
     * Tracks wired headset plugging with the same change-only rule: a plug requests focus once,
     * and an unplug shuts down only if a plug was seen first.
     */
    private final BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        private final int unplugState = 0;
        private final int plugState = 1;
        private boolean connected = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_HEADSET_PLUG)) {
                // A missing state extra reads as -1 and is only logged.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case -1:
                        Logger.error("Received invalid ACTION_HEADSET_PLUG intent");
                        break;
                    case plugState:
                        if (!connected) {
                            connected = true;
                            requestAudioFocus();
                        }
                        break;
                    case unplugState:
                        if (connected) {
                            connected = false;
                            shutdownService();
                        }
                        break;
                }

            }
        }
    };

    /**
     * Only two callbacks do any work: playing changes drive the listen timer and UI, and the ended
     * state moves the queue forward; every other override just calls the default.
     */
    private Player.Listener createPlayerListener() {
        return new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Buffering does not close the span, so time spent buffering counts as listening
                // time.
                if (isPlaying) {
                    startListenTimer();
                    if (uiListener != null) {
                        uiListener.onPlaying();
                    }
                } else {
                    // playback state 2 is buffering
                    if (player.getExoPlayer() != null && player.getExoPlayer().getPlaybackState() != 2) {
                        commitListenTime();
                        if (uiListener != null) {
                            uiListener.onPlaybackStopped();
                        }
                    }
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo error) {
                Player.Listener.super.onDeviceInfoChanged(error);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // playback state 3 is ready, 4 is ended
                if (playbackState == 3) {
                    if (uiListener != null) {
                        uiListener.onReady();
                    }
                } else if (playbackState == 4) {
                    // Without repeat-one the finished lesson is rewound and its time saved before
                    // playNext switches to the following queue item; with repeat-one only a rewind
                    // happens and the listen span keeps running.
                    if (!AppPreferences.getInstance().isRepeatOne()) {
                        player.pause();
                        player.seekTo(0);
                        commitListenTime();
                        if (uiListener != null) {
                            uiListener.onCompleted();
                        }
                        playNext(false);
                    } else {
                        player.seekTo(0);
                        if (uiListener != null) {
                            uiListener.onRepeat();
                        }
                    }

                }
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onDeviceVolumeChanged(int state, boolean acquired) {
                Player.Listener.super.onDeviceVolumeChanged(state, acquired);
            }

            @Override
            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, reason);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int state) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(state);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onAudioSessionIdChanged(int value) {
                Player.Listener.super.onAudioSessionIdChanged(value);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onLoadingChanged(boolean enabled) {
                Player.Listener.super.onLoadingChanged(enabled);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }
        };
    }

    private void setLoadingSubtitle(final Recording item) {
        Resource loadingInfo = new Resource();
        loadingInfo.setId(item.getKey());
        loadingInfo.setUrl(item.getLink());
        loadingInfo.setName("[MESSAGE] Loading ...");
        loadingInfo.setCode("[MESSAGE] Loading ...");
        loadingInfo.setLabel("[MESSAGE] Loading ...");
        loadingInfo.setTag("[MESSAGE] Loading ...");
        loadingInfo.setKind("[MESSAGE] Loading ...");
        onMediaInfoReady(loadingInfo);
    }

    /**
     * Sends media buttons from both the static HeadsetButtonReceiver callback and the media
     * session callback to handleMediaKey, and gives the session a broadcast PendingIntent aimed at
     * that receiver.
     */
    private void setupMediaSession() {
        HeadsetButtonReceiver.setCallback(ApplicationService.this::handleMediaKey);
        requestAudioFocus();
        ComponentName myEventReceiver = new ComponentName(getApplicationContext(), HeadsetButtonReceiver.class);
        Intent headsetButtons = new Intent(Intent.ACTION_MEDIA_BUTTON);
        headsetButtons.setComponent(myEventReceiver);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(this, 0, headsetButtons, pendingIntentFlags());
        mediaSession = new MediaSessionCompat(getApplicationContext(), "SepService",
                myEventReceiver, pendingIntent);

        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Keys other than the play/pause family go to the default handling.
                if (isPlayKey(event)) {
                    handleMediaKey();
                    return true;
                }
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
        mediaSession.setActive(true);
    }

    /**
     * Puts the service in the foreground with an ongoing notification; tapping it opens
     * MainActivity, and its Exit action starts this service with action "exit", which
     * onStartCommand turns into shutdownService.
     */
    private void startForegroundNotification() {
        int sdkVersion = Build.VERSION.SDK_INT;
        long when = System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), pendingIntentFlags());

        Intent exitIntent = new Intent(this, ApplicationService.class);
        exitIntent.setAction("exit");
        PendingIntent exitPendingIntent = PendingIntent.getService(this, 1, exitIntent, pendingIntentFlags());

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String channelId = "sep_service";
        // Channels exist only from API 26; on older versions the id is passed along unused and
        // PRIORITY_MAX sets the rank instead.
        if (sdkVersion >= 26) {
            channelId = createNotificationChannel("sep_service", "SEP Background Service");
        }
        Notification notification = new androidx.core.app.NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_headphones)
                .setLargeIcon(icon)
                .setContentTitle("Listening Practice")
                .setContentText("English listening helper")
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(contentIntent)
                .addAction(R.drawable.ic_cross, "Exit", exitPendingIntent)
                .setTicker("Listenning Practice")
                .setWhen(when)
                .build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(1023, notification);
    }

    /**
     * Null-safe key lookup in downloadQueue, used to refuse a second download of the same item.
     */
    private boolean isDownloading(String key) {
        if (downloadQueue != null) {
            for (Playable item : downloadQueue) {
                if (item.getKey().equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only reached from the Track branch of loadLesson, so the cast holds.
     */
    private void onLessonDataReady(Playable lesson, Address data) {
        applyLessonInfo(((Track) lesson), data);
    }

    /**
     * Fetches AudioManager again on each call and asks for full focus on the music stream; only
     * when it is granted is HeadsetButtonReceiver registered for media buttons. No caller in this
     * class checks the returned result.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.registerMediaButtonEventReceiver(
                    new ComponentName(getPackageName(), HeadsetButtonReceiver.class.getName())
            );
            return true;
        }
        return false;
    }

    public void stopForegroundMode() {
        stopForeground(true);
    }

    public void play() {
        player.play();
    }

    /**
     * Seeks back only while playing, by LanguageDirection.delayMillis per press, and clamps at the
     * start. For example, at 3000 ms, if the step times the count is 5000 ms, -2000 becomes 0.
     */
    public void seekBackward(int skipCount) {
        if (player.isPlaying()) {
            int position = (int) (player.getPosition() - LanguageDirection.delayMillis * skipCount);
            if (position < 0) {
                position = 0;
            }
            player.seekTo(position);
        }
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public void removeLessonItem(Track lesson) {
        if (lesson != null) {
            deleteDownload(lesson);
            repository.setLessonOpened(lesson, false);
        }
    }

    /**
     * The speed is stored in preferences as well, so onCreate reapplies it to the player after a
     * restart.
     */
    public void setPlaybackSpeed(float speedRate) {
        AppPreferences.getInstance().setPlaybackSpeed(speedRate);
        player.setSpeed(speedRate);
    }

    public void removeRssEpisode(Recording rssItem) {
        if (rssItem != null) {
            deleteDownload(rssItem);
            repository.setRssSubscribed(rssItem, false);
        }
    }

    public void setUiListener(PlayerView playerView) {
        this.uiListener = playerView;
    }

    /**
     * Hands the value and key to repository.getLessonStatus; removeFromQueue sends a queue entry's
     * updated value through here.
     */
    public void recordPosition(long milliseconds, String key) {
        repository.getLessonStatus(milliseconds, key);
    }

    /**
     * The argument is a wall-clock deadline, so the countdown length is the deadline minus now; a
     * deadline 60000 ms ahead gives 60 ticks about 1000 ms apart, then shutdownService. Starting
     * again cancels the earlier timer.
     */
    public void startSleepTimer(long timeInMillis) {
        sleepTimeMillis = timeInMillis;
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new CountDownTimer(sleepTimeMillis - System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (uiListener != null) {
                    uiListener.onSleepTimerTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                shutdownService();
            }
        }.start();
    }

    /**
     * A Track is resolved to an address by the repository and then queued for download through
     * applyLessonInfo; a Recording is downloaded from its link right away.
     */
    public void loadLesson(Playable lesson) {
        if (lesson instanceof Track) {
            repository.loadLesson(lesson, lessonData -> {
                onLessonDataReady(lesson, lessonData);
            });
        } else if (lesson instanceof Recording) {
            downloadRss(((Recording) lesson));
        }
    }

    public void togglePlayPause() {
        if (player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void clearPlaybackHistory() {
        repository.clearQueues();
    }

    /**
     * Stored total plus the open span. For example, a stored 120000 ms with a span started 30000
     * ms ago gives 150000; with no open span or no lesson it is 0.
     */
    public int getCurrentListenTime() {
        if (listenStartTime > 0 && currentLesson != null) {
            int elapsedTime = (int) (System.currentTimeMillis() - listenStartTime);
            return currentLesson.getListenTotalTime() + elapsedTime;
        }
        return 0;
    }

    public void markRssPlayed() {
        if (currentLesson instanceof Recording) {
            repository.getRssEpisodeSubscribe((Recording) currentLesson);
        }
    }

    public void markRssEpisode() {
        if (currentLesson instanceof Recording) {
            repository.markRssEpisode(((Recording) currentLesson));
        }
    }

    public void markRssCompleted() {
        if (currentLesson instanceof Recording) {
            repository.updateRssEpisode(((Recording) currentLesson));
        }
    }

    public void markRssSkipped() {
        if (currentLesson instanceof Recording) {
            repository.saveRssEpisode(((Recording) currentLesson));
        }
    }

    /**
     * Returns the live list itself, so changes made by the caller show up in isDownloading and
     * hasDownloadQueue.
     */
    public ArrayList<Playable> getDownloadQueue() {
        return downloadQueue;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getPosition() {
        return player.getPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isPaused() {
        return player.isReady();
    }

    public Resource getMediaInfo() {
        return mediaInfo;
    }

    public Playable getCurrentLesson() {
        return currentLesson;
    }

    public List<Upload> getQueue() {
        return queue;
    }

    public long getSleepTimeMillis() {
        return sleepTimeMillis;
    }

    /**
     * Download callback: the toast appears only for keys that enqueueDownload added to
     * downloadQueue.
     */
    @Override
    public void onAdded(String id) {
        BaseItem item = findDownloadable(id);
        if (item != null) {
            ToastUtils.showShortToast(this, getString(R.string.download_started) + " - " + item.getName());
        }
    }

    /**
     * On success the item is marked opened (Track) or subscribed (Recording), and the UI is told
     * only if it is the current lesson. The item leaves downloadQueue either way, so the same key
     * can be queued again and hasDownloadQueue can turn false.
     */
    @Override
    public void onFinished(boolean result, String id) {
        BaseItem item = findDownloadable(id);
        if (item != null) {
            if (result) {
                ToastUtils.showShortToast(getAppContext(), "Download complete" + " - " + item.getName());
                if (item instanceof Track) {
                    repository.setLessonOpened(((Track) item), true);
                } else if (item instanceof Recording) {
                    repository.setRssSubscribed(((Recording) item), true);
                }
                if (currentLesson != null && currentLesson.getKey().equals(id) && uiListener != null) {
                    uiListener.onDownloadStateChanged(true, id);
                }
            } else {
                ToastUtils.showShortToast(getAppContext(), "Download failed" + " - " + item.getName());
            }
            downloadQueue.remove(item);
        }
    }

    /**
     * Removes only the first entry whose updated value matches; the UI is told even when nothing
     * matched.
     */
    @Override
    public void onQueueItemRemoved(Long updated) {
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                long cdate = queue.get(i).getUpdated();
                if (cdate == updated) {
                    queue.remove(i);
                    break;
                }
            }
        }
        if (uiListener != null) {
            uiListener.onQueueChanged();
        }
    }

    /**
     * Switching the lesson here skips the player stop and time commit that playLessonItem does;
     * those already ran in startPlaybackByKey before the repository answered.
     */
    @Override
    public void onLessonSelected(Track lesson) {
        currentLesson = lesson;
        persistCurrentSession();
    }

    @Override
    public void onRssSelected(Recording lesson) {
        currentLesson = lesson;
        persistCurrentSession();
    }

    /**
     * Replaces mediaInfo and informs the UI only when the id is new, then loads the player only if
     * it holds a different key, so repeated reports for the same lesson do not restart playback.
     */
    @Override
    public void onMediaInfoReady(Resource mediaInfo) {
        if (this.mediaInfo == null || !this.mediaInfo.getId().equals(mediaInfo.getId())) {
            this.mediaInfo = mediaInfo;
            if (uiListener != null) {
                uiListener.onMediaInfoChanged(mediaInfo);
            }
        }
        if (currentLesson != null && !currentLesson.getKey().equals(player.getCurrentKey())) {
            pushPlayerState();
        }
    }

    /**
     * Copies the history record's count, total time and download flag onto the current lesson when
     * the ids match; the UI is told about the item in every case.
     */
    @Override
    public void onListenStatsUpdated(String id) {
        ListenRecord data = HistoryTracker.getInstance().get(id);
        if (data != null) {
            if (currentLesson != null && currentLesson.getKey().equals(id)) {
                currentLesson.setListenCount(data.getListenCount());
                currentLesson.setListenTotalTime(data.getListenTotalTime());
                currentLesson.setDownloaded(data.isDownloaded());
            }
        }
        if (uiListener != null) {
            uiListener.onItemUpdated(id);
        }
    }

    /**
     * The label is replaced only when the id matches the recording's artist, but the UI is told
     * whenever a recording is current.
     */
    @Override
    public void onThumbnailChanged(String id, String value) {
        if (currentLesson instanceof Recording) {
            if (((Recording) currentLesson).getArtist().equals(id)) {
                mediaInfo.setLabel(value);
            }
            if (uiListener != null) {
                uiListener.onMediaInfoChanged(mediaInfo);
            }
        }
    }

    @Override
    public void onDataError() {
        if (uiListener != null) {
            uiListener.onError(ErrorCode.cannot_get_lesson_data);
        }
    }

    /**
     * Matches on the recording's genre and replaces the tag.
     */
    @Override
    public void onSubtitleUrlChanged(String lng, String value) {
        if (currentLesson instanceof Recording) {
            if (((Recording) currentLesson).getGenre().equals(lng)) {
                mediaInfo.setTag(value);
            }
            if (uiListener != null) {
                uiListener.onMediaInfoChanged(mediaInfo);
            }
        }
    }

    /**
     * Matches on the recording's artist and replaces the name.
     */
    @Override
    public void onVideoUrlChanged(String id, String value) {
        if (currentLesson instanceof Recording) {
            if (((Recording) currentLesson).getArtist().equals(id)) {
                mediaInfo.setName(value);
            }
            if (uiListener != null) {
                uiListener.onMediaInfoChanged(mediaInfo);
            }
        }
    }

    /**
     * Matches on the recording's album, which may be null, and replaces the kind.
     */
    @Override
    public void onCoverChanged(String id, String value) {
        if (currentLesson instanceof Recording) {
            String album = ((Recording) currentLesson).getAlbum();
            if (album != null && album.equals(id)) {
                mediaInfo.setKind(value);
            }
            if (uiListener != null) {
                uiListener.onMediaInfoChanged(mediaInfo);
            }
        }
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showLongToastRes(this, resId);
    }

    // Stops the service when nothing is playing or downloading, otherwise keeps it in the foreground
    public void exitOrRunInBackground() {
        if (!isPlaying() && !hasDownloadQueue()) {
            shutdownService();
        } else {
            startForegroundNotification();
        }
    }

    /**
     * A stored key with the RSS prefix is stripped and loaded as an episode, and any other key as
     * a lesson; both pass isCurrent true, so autoStart is set and player.load receives false as
     * its last argument.
     */
    public void restorePreviousSession() {
        String session = AppPreferences.getInstance().getLastSession();
        Logger.debug("checkinitPreviousSession", session);
        if (session != null) {
            if (session.startsWith(rssKeyPrefix)) {
                playLessonByKey(session.substring(15), true, true);
            } else {
                playLessonByKey(session, true, false);
            }
        }
    }

    public boolean hasSleepTimer() {
        return sleepTimer != null;
    }

    /**
     * True only while at least one download has started and not finished.
     */
    public boolean hasDownloadQueue() {
        return downloadQueue != null && downloadQueue.size() > 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The order matters: injection must run before the repository is used, and the repository
     * needs its view before clearQueue asks it for queues. The player must exist before any
     * receiver or the media session can call into it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = ApplicationComponentFactory.builder().appComponent(AndroidApplication.getInstance().getAppComponent()).build();
        appComponent.injectApplication(this);
        repository.setView(this);
        clearQueue();
        AudioPlayer.init(getApplicationContext(), createPlayerListener());
        player = AudioPlayer.getInstance();
        player.setSpeed(AppPreferences.getInstance().getPlaybackSpeed());
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkFilter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        headsetReceiver = new HeadsetButtonReceiver();
        // Highest priority so this receiver gets media button broadcasts before other registered
        // receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(headsetReceiver, filter);
        IntentFilter headSetPlugFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, headSetPlugFilter);
        IntentFilter mediaStatusFilter = new IntentFilter("com.google.android.gms.car.media.STATUS");
        registerReceiver(mediaStatusReceiver, mediaStatusFilter);
        IntentFilter btFilter = new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, btFilter);
        setupMediaSession();
    }

    @Override
    public void onDestroy() {
        unregisterAll();
        super.onDestroy();
    }

    /**
     * Media button intents go to the session first. A null intent, which a START_STICKY restart
     * can deliver, is treated as having no action, and only the "exit" action ends the service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        androidx.media.session.MediaButtonReceiver.handleIntent(mediaSession, intent);
        super.onStartCommand(intent, flags, startId);
        String intentAction = intent != null ? intent.getAction() : null;
        String exit = "exit";
        if (exit.equals(intentAction)) {
            shutdownService();
        }
        return START_STICKY;
    }

    /**
     * When the task is swiped away, a DummyActivity is started in a new task.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent appIntent = new Intent(this, DummyActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appIntent);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Only a permanent focus loss does something, and it only deactivates the media session;
     * playback itself is not paused here.
     */
    @Override
    public void onAudioFocusChange(int focus) {
        switch (focus) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                deactivateMediaSession();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
            default:
                break;
        }
    }

    /**
     * Ignores null and the lesson already loaded, and refuses a lesson that is not downloaded
     * while offline. Time is committed and the player stopped before currentLesson changes, so the
     * time goes to the previous lesson; mediaInfo is cleared so the next onMediaInfoReady accepts
     * the new info.
     */
    public void playLessonItem(Playable item) {
        if (item == null || (currentLesson != null && currentLesson.getKey().equals(item.getKey()))) {
            return;
        }
        if (!item.isDownloaded() && !NetworkUtils.isConnected(getApplicationContext())) {
            uiListener.onError(ErrorCode.no_internet_connection);
            return;
        }
        requestAudioFocus();
        commitListenTime();
        player.stop();
        autoStart = false;
        currentLesson = item;
        mediaInfo = null;
        persistCurrentSession();
        Analytics.getInstance().logPlay(currentLesson);
    }

    public void playLessonByKey(String key, boolean isCurrent, boolean isRssEpisode) {
        startPlaybackByKey(key, isCurrent, isRssEpisode, false);
    }

    /**
     * The same key only refreshes the UI with the current state and returns. Otherwise the old
     * span is saved, the player stopped, autoStart set from isCurrent, and the repository asked
     * for the episode or lesson by key.
     */
    public void startPlaybackByKey(String key, boolean isCurrent, boolean isRssEpisode, boolean isOpened) {
        requestAudioFocus();
        if (currentLesson != null && key.equals(currentLesson.getKey())) {
            if (uiListener != null) {
                uiListener.onLessonChanged(currentLesson);
                if (player.isReady()) {
                    uiListener.onReady();
                }
                if (player.isPlaying()) {
                    uiListener.onPlaying();
                }
            }
            return;
        }
        commitListenTime();
        player.stop();
        this.autoStart = isCurrent;
        if (isRssEpisode) {
            repository.getRssEpisodeByKey(key);
        } else {
            repository.getLessonByKey(key, isOpened);
        }
    }

    /**
     * Queue entries are matched to the current lesson by URL. In order mode with queue A, B, C:
     * from B forward gives C, from C forward finds nothing and wraps to A, from B back gives A,
     * and from A back finds nothing and falls back to A. A lesson not in the queue also falls back
     * to the first entry.
     */
    public void playNext(boolean isPrev) {
        if (currentLesson == null) {
            return;
        }
        if (queue != null) {
            Logger.debug("checknextqueues", queue.size(), AppPreferences.getInstance().isShuffle());
            Upload nextItem = null;
            if (AppPreferences.getInstance().isShuffle()) {
                int total = queue.size();
                if (total > 1) {
                    int nextIndex;
                    Random random = new Random();

                    // Makes up to 100 random draws to avoid replaying the current entry, compared
                    // by getUrl. A one-item queue skips this block, and the fallback below then
                    // selects that same item.
                    for (int i = 0; i < 100; i++) {
                        nextIndex = random.nextInt(total);
                        if (!queue.get(nextIndex).getUrl().equals(currentLesson.getKey())) {
                            nextItem = queue.get(nextIndex);
                            break;
                        }
                    }
                }
            } else {
                int nextIndex = -1;
                Upload prevItem = null;
                int i = 0;
                for (Upload item: queue) {
                    if (item.getUrl().equals(currentLesson.getKey())) {
                        if (isPrev) {
                            nextItem = prevItem;
                            break;
                        } else {
                            nextIndex = i+1;
                        }
                    } else if (nextIndex > 0 && nextIndex == i) {
                        nextItem = item;
                        break;
                    }
                    prevItem = item;
                    i++;
                }
            }

            if (nextItem == null && queue.size() > 0) {
                nextItem = queue.get(0);
            }
            if (nextItem != null) {
                playLessonByKey(nextItem.getUrl(), false, nextItem.isActive());
            }
        }
    }

    /**
     * Plays the entry's URL as a key, treating it as an RSS episode when the entry is active.
     */
    public void playQueueItem(Upload item) {
        playLessonByKey(item.getUrl(), false, item.isActive());
    }

    public void pause() {
        player.pause();
    }

    public void reloadCurrentLesson() {
        if (currentLesson != null) {
            persistCurrentSession();
        }
    }

    /**
     * Refuses an id already in the queue by URL; otherwise it logs the add and hands the item to
     * the repository to build.
     */
    public void addToPlaylist(String lessonId, String title, String downloaded, boolean isOpened) {
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).getUrl().equals(lessonId)) {
                    showMessage(R.string.item_existed_in_playlist);
                    return;
                }
            }
        }
        Analytics.getInstance().logAddToPlaylist(lessonId, title);
        repository.getLessons(lessonId, title, downloaded, isOpened);
    }

    /**
     * Empties the local list, then asks the repository for the queues again.
     */
    public void clearQueue() {
        if (queue != null) {
            queue.clear();
        }
        repository.getQueues();
    }

    /**
     * Creates the list on first use, and the UI is told after every add or update.
     */
    @Override
    public void addToQueue(Upload newItem) {
        if (queue == null) {
            queue = new ArrayList<>();
        }
        Upload edited = null;
        for (int i = 0; i < queue.size(); i++) {
            Upload item = queue.get(i);
            // Entries are matched by their local id (updated). A match only updates the key in
            // place, and a new item with a null key is always appended.
            if (item.getUpdated() == newItem.getUpdated() && newItem.getKey() != null) {
                edited = item;
                break;
            }
        }
        if (edited != null) {
            edited.setKey(newItem.getKey());
        } else {
            queue.add(newItem);
        }
        if (uiListener != null) {
            uiListener.onQueueChanged();
        }
    }

    /**
     * Clearing the timer reference makes hasSleepTimer false again.
     */
    public void cancelSleepTimer() {
        sleepTimeMillis = 0;
        if (sleepTimer != null) {
            sleepTimer.cancel();
            sleepTimer = null;
        }
    }

    /**
     * Clears lesson, media info and open span without saving time; reset also stops the player.
     */
    public void resetState() {
        currentLesson = null;
        mediaInfo = null;
        listenStartTime = 0;
    }

    public void reset() {
        player.stop();
        resetState();
    }

    public void syncQueue() {
        repository.clearQueues();
    }

    public void refreshQueue() {
        if (uiListener != null) {
            uiListener.onQueueChanged();
        }
    }

    public void removeFromQueue(long updated, String key) {
        recordPosition(updated, key);
    }

    public void openFile(String key, boolean isCurrent, boolean isRssEpisode) {
        playLessonByKey(key, isCurrent, isRssEpisode);
    }

    /**
     * Reloads the current media into the player through pushPlayerState.
     */
    public void refreshNotification() {
        pushPlayerState();
    }

    /**
     * Each press restarts the counter's delay. When its callback runs with a count, 1 or 2 seek
     * back that many steps, 3 toggles play, 4 plays the next item, 5 the previous one, and 6 shuts
     * the service down; other counts do nothing.
     */
    public void handleMediaKey() {
        if (keyPressTimer == null) {
            keyPressTimer = new DelayedCounter(1000, counts -> {
                switch (counts) {
                    case 6:
                        shutdownService();
                        break;
                    case 5:
                        playNext(true);
                        break;
                    case 4:
                        playNext(false);
                        break;
                    case 3:
                        if (player.isPlaying()) {
                            pause();
                        } else {
                            play();
                        }
                        break;
                    case 2:
                    case 1:
                        seekBackward(counts);
                        break;
                }
            });
        }
        keyPressTimer.restartDelay();
    }

    /**
     * Bluetooth A2DP listener with the same change-only rule: a connect is logged and requests
     * focus, and a disconnect shuts down only after a connect was seen.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        private boolean connected = false;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED, action)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if (!connected && state == BluetoothProfile.STATE_CONNECTED) {
                    connected = true;
                    Analytics.getInstance().logBluetoothConnected();
                    requestAudioFocus();
                } else if (connected && state == BluetoothProfile.STATE_DISCONNECTED) {
                    connected = false;
                    shutdownService();
                }
            }
        }
    };

    /**
     * When connectivity returns, the UI is told, and a player that is not ready is reloaded if
     * media info is already known.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasNetwork = NetworkUtils.isConnected(context);
            if (hasNetwork) {
                if (uiListener != null) {
                    uiListener.onNetworkAvailable();
                }
                if (!player.isReady() && mediaInfo != null) {
                    pushPlayerState();
                }
            }
        }
    };

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class LocalBinder extends Binder {
        public ApplicationService getService() {
            return ApplicationService.this;
        }
    }

    /**
     * Single-method interface, so setupMediaSession can pass handleMediaKey as a method reference.
     */
    public interface MediaButtonListener {
        void onMediaButtonPressed();
    }

    public static class HeadsetButtonReceiver extends BroadcastReceiver {
        /**
         * Static, so every instance of this receiver, including the one onCreate registers,
         * forwards to the same listener; presses are dropped while it is null.
         */
        public static MediaButtonListener callback;

        public static void setCallback(MediaButtonListener listener) {
            callback = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (isPlayKey(event) && callback != null) {
                    callback.onMediaButtonPressed();
                }
            }
        }
    }
}
