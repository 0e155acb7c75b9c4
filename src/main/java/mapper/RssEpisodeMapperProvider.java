package mapper;

/**
 * Each get call builds a new RssEpisodeMapper. Only the provider itself is a shared instance.
 */
public final class RssEpisodeMapperProvider implements javax.inject.Provider {
    @Override
    public RssEpisodeMapper get() {
        return RssEpisodeMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final RssEpisodeMapperProvider INSTANCE = new RssEpisodeMapperProvider();
    }

    public static RssEpisodeMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static RssEpisodeMapper newInstance() {
        return new RssEpisodeMapper();
    }
}
