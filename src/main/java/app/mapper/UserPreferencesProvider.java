package app.mapper;

/**
 * Each get call builds a new UserPreferences. Only the provider itself is a shared instance.
 */
public final class UserPreferencesProvider implements javax.inject.Provider {
    @Override
    public UserPreferences get() {
        return UserPreferencesProvider.newInstance();
    }

    /**
     * The holder class delays creating the provider until first use.
     */
    private static final class Holder {
        private static final UserPreferencesProvider INSTANCE = new UserPreferencesProvider();
    }

    public static UserPreferencesProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static UserPreferences newInstance() {
        return new UserPreferences();
    }
}
