package app.mapper;

/**
 * Each get call builds a new MetadataSource. Only the provider itself is a shared instance.
 */
public final class MetadataSourceProvider implements javax.inject.Provider {
    @Override
    public MetadataSource get() {
        return MetadataSourceProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final MetadataSourceProvider INSTANCE = new MetadataSourceProvider();
    }

    public static MetadataSourceProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static MetadataSource newInstance() {
        return new MetadataSource();
    }
}
