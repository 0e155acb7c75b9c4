/*
 * Hands out new PlaybackListener objects through the javax.inject Provider interface, from a
 * single shared provider instance.
 */
package playback;

import javax.inject.Provider;

public final class PlaybackListenerProvider implements Provider<PlaybackListener> {

    public static PlaybackListenerProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public PlaybackListener get() {
        // Each call builds a fresh listener; none is cached.
        return new PlaybackListener();
    }

    /**
     * Loaded only on the first getInstance call, so the instance is created lazily and once.
     */
    private static final class Holder {
        private static final PlaybackListenerProvider INSTANCE = new PlaybackListenerProvider();
    }
}
