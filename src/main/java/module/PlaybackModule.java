package module;

import executor.PostExecutionThread;
import javax.inject.Provider;
import playback.PlaybackListener;

/** Serves PostExecutionThread from the PlaybackListener that the given provider builds. */
public final class PlaybackModule {
    public static Provider<PostExecutionThread> providePlaybackController(ServiceModule module, Provider<PlaybackListener> implementation) {
        return implementation::get;
    }
}
