package app.data;

import android.content.Context;

import app.mapper.ProfileMapper;

import xf.a_2;

/**
 * Builds a new AuthorRemoteSource on every get(). Each instance looks up its own "authors"
 * reference in its constructor.
 */
@SuppressWarnings("ALL")
public final class AuthorRemoteSourceFactory implements a_2 {
    private final a_2<Context> contextProvider;

    private final a_2<ProfileMapper> mapperProvider;

    public AuthorRemoteSourceFactory(a_2<Context> contextProvider,
                                     a_2<ProfileMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AuthorRemoteSourceFactory create(a_2<Context> contextProvider,
                                                   a_2<ProfileMapper> mapperProvider) {
        return new AuthorRemoteSourceFactory(contextProvider, mapperProvider);
    }

    public static AuthorRemoteSource newInstance(Context context, ProfileMapper mapper) {
        return new AuthorRemoteSource(context, mapper);
    }

    @Override
    public AuthorRemoteSource get() {
        return newInstance(contextProvider.get(), mapperProvider.get());
    }
}
