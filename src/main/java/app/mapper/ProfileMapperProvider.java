/*
 * javax.inject.Provider for ProfileMapper. get returns a new mapper on every call, while
 * getInstance returns one provider that Holder initializes on first use.
 */
package app.mapper;

public final class ProfileMapperProvider implements javax.inject.Provider {
    @Override
    public ProfileMapper get() {
        return ProfileMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final ProfileMapperProvider INSTANCE = new ProfileMapperProvider();
    }

    public static ProfileMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ProfileMapper newInstance() {
        return new ProfileMapper();
    }
}
