package app.data.local;

import android.content.Context;

import mapper.MemoMapper;

import xf.a_2;

/**
 * Each get() constructs a new MemoRepository; no instance is cached here.
 */
public final class MemoRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<MemoMapper> memoMapperProvider;

  public MemoRepositoryFactory(a_2<Context> contextProvider,
      a_2<MemoMapper> memoMapperProvider) {
    this.contextProvider = contextProvider;
    this.memoMapperProvider = memoMapperProvider;
  }

  @Override
  public MemoRepository get() {
    return newInstance(contextProvider.get(), memoMapperProvider.get());
  }

  public static MemoRepositoryFactory create(a_2<Context> contextProvider,
      a_2<MemoMapper> memoMapperProvider) {
    return new MemoRepositoryFactory(contextProvider, memoMapperProvider);
  }

  public static MemoRepository newInstance(Context context, MemoMapper memoMapper) {
    return new MemoRepository(context, memoMapper);
  }
}
