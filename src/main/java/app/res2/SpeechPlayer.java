/*
 * Owns one ExoPlayer that plays a clip from its url at once; each play call replaces the clip set
 * before.
 */
package app.res2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Plays a short pronunciation clip from its url.
 */
public class SpeechPlayer {
    private final SimpleExoPlayer exoPlayer;

    public SpeechPlayer(Context context) {
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
    }

    /**
     * A null or empty url is ignored, and any clip already playing goes on.
     */
    public void play(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        exoPlayer.prepare();
        exoPlayer.play();
    }

    /**
     * The player cannot be used after this, so play must not be called again.
     */
    public void release() {
        exoPlayer.release();
    }
}
