package mapper;

/**
 * Each get call builds a new MemoMapper. Only the provider itself is a shared instance.
 */
public final class MemoMapperProvider implements javax.inject.Provider {
    @Override
    public MemoMapper get() {
        return MemoMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final MemoMapperProvider INSTANCE = new MemoMapperProvider();
    }

    public static MemoMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static MemoMapper newInstance() {
        return new MemoMapper();
    }
}
