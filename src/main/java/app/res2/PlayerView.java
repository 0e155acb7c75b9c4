/*
 * Callback interface through which player, queue, download, sleep timer and network events reach
 * the UI.
 */
package app.res2;

import app.model.Playable;
import app.model.Resource;

/**
 * What the playback service (ApplicationService) tells the UI.
 */
public interface PlayerView {
    void onItemUpdated(String key);

    void onLessonChanged(Playable lesson);

    /**
     * The key names the item whose download state changed.
     */
    void onDownloadStateChanged(boolean downloaded, String key);

    void onPlaying();

    void onPlaybackStopped();

    void onCompleted();

    void onReady();

    void onRepeat();

    /**
     * Time left on the sleep timer, in milliseconds.
     */
    void onSleepTimerTick(long millisUntilFinished);

    void onMediaInfoChanged(Resource mediaInfo);

    void onError(ErrorCode errorCode);

    void onQueueChanged();

    void onNetworkAvailable();
}
