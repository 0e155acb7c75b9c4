package app.data;

import app.mapper.UserMapper;

import android.content.Context;

import xf.a_2;

/**
 * Builds a new FirebaseAuthRepository on every get() and reads both providers each time, so
 * nothing is cached here.
 */
@SuppressWarnings("ALL")
public final class DataSourceFactory implements a_2 {
    private final a_2<Context> contextProvider;

    private final a_2<UserMapper> dataProvider;

    public DataSourceFactory(a_2<Context> contextProvider, a_2<UserMapper> dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public static DataSourceFactory create(a_2<Context> contextProvider, a_2<UserMapper> dataProvider) {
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
