package mapper;

/**
 * Each get call builds a new ProgramEntityMapper. Only the provider itself is a shared instance.
 */
public final class ProgramEntityMapperProvider implements javax.inject.Provider {
    @Override
    public ProgramEntityMapper get() {
        return ProgramEntityMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final ProgramEntityMapperProvider INSTANCE = new ProgramEntityMapperProvider();
    }

    public static ProgramEntityMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ProgramEntityMapper newInstance() {
        return new ProgramEntityMapper();
    }
}
