package app.data;

import android.content.Context;

import app.mapper.CardEntityMapper;

import xf.a_2;

/**
 * Builds a new MemoRepository on every get(). Every construction checks again for the old memo
 * database and migrates it if found.
 */
@SuppressWarnings("ALL")
public final class MemoRepositoryFactory implements a_2 {
    private final a_2<Context> contextProvider;

    private final a_2<app.data.local.MemoRepository> storeProvider;

    private final a_2<CardEntityMapper> mapperProvider;

    public MemoRepositoryFactory(a_2<Context> contextProvider,
                                 a_2<app.data.local.MemoRepository> storeProvider, a_2<CardEntityMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
    }

    public static MemoRepositoryFactory create(a_2<Context> contextProvider,
                                               a_2<app.data.local.MemoRepository> storeProvider,
                                               a_2<CardEntityMapper> mapperProvider) {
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
