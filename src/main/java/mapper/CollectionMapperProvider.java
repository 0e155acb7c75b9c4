package mapper;

/**
 * Each get call builds a new CollectionMapper. Only the provider itself is a shared instance.
 */
public final class CollectionMapperProvider implements javax.inject.Provider {
    @Override
    public CollectionMapper get() {
        return CollectionMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final CollectionMapperProvider INSTANCE = new CollectionMapperProvider();
    }

    public static CollectionMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static CollectionMapper newInstance() {
        return new CollectionMapper();
    }
}
