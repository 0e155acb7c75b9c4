package mapper;

/**
 * Each get call builds a new SettingsMapper. Only the provider itself is a shared instance.
 */
public final class SettingsMapperProvider implements javax.inject.Provider {
    @Override
    public SettingsMapper get() {
        return SettingsMapperProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final SettingsMapperProvider INSTANCE = new SettingsMapperProvider();
    }

    public static SettingsMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static SettingsMapper newInstance() {
        return new SettingsMapper();
    }
}
