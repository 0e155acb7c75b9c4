package app.mapper;

/**
 * Each get call builds a new ChannelMapper. Only the provider itself is a shared instance.
 */
public final class ChannelMapperProvider implements javax.inject.Provider {
    @Override
    public ChannelMapper get() {
        return ChannelMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use, and JVM class init makes that
     * thread-safe.
     */
    private static final class Holder {
        private static final ChannelMapperProvider INSTANCE = new ChannelMapperProvider();
    }

    public static ChannelMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ChannelMapper newInstance() {
        return new ChannelMapper();
    }
}
