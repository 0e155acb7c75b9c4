package app.res2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;

import util.DownloadFiles;

/**
 * The single ExoPlayer of the app, used by the playback service.
 */
public class AudioPlayer {
    private static AudioPlayer INSTANCE;

    private final SimpleExoPlayer exoPlayer;
    private String currentKey;

    private AudioPlayer(Context context, Player.Listener listener) {
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(listener);
    }

    public static void init(Context context, Player.Listener listener) {
        if (INSTANCE != null) {
            INSTANCE.exoPlayer.release();
        }
        INSTANCE = new AudioPlayer(context, listener);
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the media of the key: the downloaded file when there is one, else the url; it plays as
     * soon as it is ready when playWhenReady is set.
     */
    public void load(String key, boolean downloaded, String url, boolean playWhenReady) {
        Uri uri = null;
        if (downloaded) {
            File file = DownloadFiles.getFile(key);
            if (file != null) {
                uri = Uri.fromFile(file);
            }
        }
        if (uri == null) {
            if (url == null) {
                return;
            }
            uri = Uri.parse(url);
        }
        currentKey = key;
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(playWhenReady);
    }

    public void play() {
        exoPlayer.play();
    }

    public void pause() {
        exoPlayer.pause();
    }

    public void stop() {
        exoPlayer.stop();
        exoPlayer.clearMediaItems();
        currentKey = null;
    }

    public void seekTo(int positionMs) {
        exoPlayer.seekTo(Math.max(0, positionMs));
    }

    public void setSpeed(float speed) {
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    /** True when media is loaded and can play at once. */
    public boolean isReady() {
        return exoPlayer.getPlaybackState() == Player.STATE_READY;
    }

    public long getPosition() {
        return exoPlayer.getCurrentPosition();
    }

    /** The duration in milliseconds, or 0 while it is unknown. */
    public long getDuration() {
        long duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public Player getExoPlayer() {
        return exoPlayer;
    }
}
