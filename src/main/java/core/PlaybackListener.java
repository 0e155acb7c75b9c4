package core;

import app.model.Playable;
import app.model.Resource;
import app.res2.PlayerView;

/**
 * Playback events MainActivity forwards to its player panel. The service reports through
 * PlayerView; the events that have a counterpart here are passed on to it.
 */
public abstract class PlaybackListener implements PlayerView
{
    public abstract void onBuffering();

    public abstract void onProgressChanged(PlaybackProgress progress);

    public abstract void onTrackChanged(Playable playable);

    public abstract void onLoadingChanged(boolean loading, String message);

    public abstract void onSearchRequested(String keyword);

    public abstract void onCompleted();

    public abstract void onPaused();

    public abstract void onServiceStopped();

    public abstract void onTranscriptLoaded(Resource transcript);

    @Override
    public void onLessonChanged(Playable lesson)
    {
        onTrackChanged(lesson);
    }

    @Override
    public void onPlaybackStopped()
    {
        onPaused();
    }

    @Override
    public void onReady()
    {
        onLoadingChanged(false, null);
    }

    @Override
    public void onRepeat()
    {
        onPlaying();
    }

    @Override
    public void onMediaInfoChanged(Resource mediaInfo)
    {
        onTranscriptLoaded(mediaInfo);
    }
}
