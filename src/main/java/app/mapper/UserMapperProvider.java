/*
 * javax.inject.Provider for UserMapper. get builds a fresh mapper on each call, while getInstance
 * returns one provider that Holder creates on first use.
 */
package app.mapper;

public final class UserMapperProvider implements javax.inject.Provider {
    @Override
    public UserMapper get() {
        return UserMapperProvider.newInstance();
    }

    private static final class Holder {
        private static final UserMapperProvider INSTANCE = new UserMapperProvider();
    }

    public static UserMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static UserMapper newInstance() {
        return new UserMapper();
    }
}
