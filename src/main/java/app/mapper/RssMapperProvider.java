package app.mapper;

/**
 * Each get call builds a new RssMapper. Only the provider itself is a shared instance.
 */
public final class RssMapperProvider implements javax.inject.Provider {
    @Override
    public RssMapper get() {
        return RssMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final RssMapperProvider INSTANCE = new RssMapperProvider();
    }

    public static RssMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static RssMapper newInstance() {
        return new RssMapper();
    }
}
