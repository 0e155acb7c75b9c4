/*
 * javax.inject.Provider for EpisodeMapper. get returns a fresh mapper on every call, and
 * getInstance returns a single provider created lazily through the Holder class.
 */
package app.mapper;

public final class EpisodeMapperProvider implements javax.inject.Provider {
    @Override
    public EpisodeMapper get() {
        return EpisodeMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final EpisodeMapperProvider INSTANCE = new EpisodeMapperProvider();
    }

    public static EpisodeMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static EpisodeMapper newInstance() {
        return new EpisodeMapper();
    }
}
