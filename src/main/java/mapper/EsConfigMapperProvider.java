package mapper;

/**
 * Each get call builds a new EsConfigMapper. Only the provider itself is a shared instance.
 */
public final class EsConfigMapperProvider implements javax.inject.Provider {
    @Override
    public EsConfigMapper get() {
        return EsConfigMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final EsConfigMapperProvider INSTANCE = new EsConfigMapperProvider();
    }

    public static EsConfigMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static EsConfigMapper newInstance() {
        return new EsConfigMapper();
    }
}
