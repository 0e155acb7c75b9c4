/*
 * Builds MemoRepository instances for dependency injection. get reads the context and mapper
 * providers and passes them to newInstance, so each call returns a new repository; create builds
 * the factory from the two providers.
 */
package app.data.local;

import android.content.Context;

import mapper.MemoMapper;

import javax.inject.Provider;

public final class MemoRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<MemoMapper> memoMapperProvider;

  public MemoRepositoryFactory(Provider<Context> contextProvider,
      Provider<MemoMapper> memoMapperProvider) {
    this.contextProvider = contextProvider;
    this.memoMapperProvider = memoMapperProvider;
  }

  @Override
  public MemoRepository get() {
    return newInstance(contextProvider.get(), memoMapperProvider.get());
  }

  public static MemoRepositoryFactory create(Provider<Context> contextProvider,
      Provider<MemoMapper> memoMapperProvider) {
    return new MemoRepositoryFactory(contextProvider, memoMapperProvider);
  }

  /**
   * Constructs the repository directly from ready values, without going through the providers.
   */
  public static MemoRepository newInstance(Context context, MemoMapper memoMapper) {
    return new MemoRepository(context, memoMapper);
  }
}
