/*
 * javax.inject.Provider for PodcastMapper. get builds a fresh mapper on every call, and
 * getInstance returns the single provider that Holder creates on first use.
 */
package app.mapper;

public final class PodcastMapperProvider implements javax.inject.Provider {
    @Override
    public PodcastMapper get() {
        return PodcastMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final PodcastMapperProvider INSTANCE = new PodcastMapperProvider();
    }

    public static PodcastMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static PodcastMapper newInstance() {
        return new PodcastMapper();
    }
}
