package app.mapper;

/**
 * Each get call builds a new PrefsMapper. Only the provider itself is a shared instance.
 */
public final class PrefsMapperProvider implements javax.inject.Provider {
    @Override
    public PrefsMapper get() {
        return PrefsMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final PrefsMapperProvider INSTANCE = new PrefsMapperProvider();
    }

    public static PrefsMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static PrefsMapper newInstance() {
        return new PrefsMapper();
    }
}
