/*
 * Supplies AuthorRemoteSource instances through javax.inject.Provider. get() asks both providers
 * for a Context and a ProfileMapper on each call and builds a new source every time, with no
 * caching. newInstance does the same from values already in hand, and create is a static
 * constructor for the factory.
 */
package app.data;

import android.content.Context;

import app.mapper.ProfileMapper;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AuthorRemoteSourceFactory implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<ProfileMapper> mapperProvider;

    public AuthorRemoteSourceFactory(Provider<Context> contextProvider,
                                     Provider<ProfileMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AuthorRemoteSourceFactory create(Provider<Context> contextProvider,
                                                   Provider<ProfileMapper> mapperProvider) {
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
