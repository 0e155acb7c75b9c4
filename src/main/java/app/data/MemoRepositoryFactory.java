/*
 * Supplies remote MemoRepository instances through javax.inject.Provider, built from a Context,
 * the local app.data.local.MemoRepository and a CardEntityMapper. get() pulls all three from their
 * providers on every call and returns a new repository each time. Because the repository's
 * constructor migrates any old memos.db file, each get() may also do that work.
 */
package app.data;

import android.content.Context;

import app.mapper.CardEntityMapper;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MemoRepositoryFactory implements Provider {
    private final Provider<Context> contextProvider;

    /**
     * The local store type is written in full because this package has its own MemoRepository.
     */
    private final Provider<app.data.local.MemoRepository> storeProvider;

    private final Provider<CardEntityMapper> mapperProvider;

    public MemoRepositoryFactory(Provider<Context> contextProvider,
                                 Provider<app.data.local.MemoRepository> storeProvider, Provider<CardEntityMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
    }

    public static MemoRepositoryFactory create(Provider<Context> contextProvider,
                                               Provider<app.data.local.MemoRepository> storeProvider,
                                               Provider<CardEntityMapper> mapperProvider) {
        return new MemoRepositoryFactory(contextProvider, storeProvider, mapperProvider);
    }

    public static MemoRepository newInstance(Context context,
                                             app.data.local.MemoRepository localStore, CardEntityMapper mapper) {
        return new MemoRepository(context, localStore, mapper);
    }

    @Override
    public MemoRepository get() {
        return newInstance(contextProvider.get(), storeProvider.get(),
                mapperProvider.get());
    }
}
