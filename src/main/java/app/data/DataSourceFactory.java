/*
 * Supplies FirebaseAuthRepository instances through javax.inject.Provider, built from a Context
 * and a UserMapper. get() pulls both from their providers on every call and returns a new
 * repository each time. newInstance builds one from values already in hand.
 */
package app.data;

import app.mapper.UserMapper;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DataSourceFactory implements Provider {
    private final Provider<Context> contextProvider;

    /**
     * Despite its name, this provides the UserMapper.
     */
    private final Provider<UserMapper> dataProvider;

    public DataSourceFactory(Provider<Context> contextProvider, Provider<UserMapper> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public static DataSourceFactory create(Provider<Context> contextProvider, Provider<UserMapper> dataProvider) {
        return new DataSourceFactory(contextProvider, dataProvider);
    }

    public static FirebaseAuthRepository newInstance(Context context, UserMapper dataProvider) {
        return new FirebaseAuthRepository(context, dataProvider);
    }

    @Override
    public FirebaseAuthRepository get() {
        return newInstance(contextProvider.get(), dataProvider.get());
    }
}
