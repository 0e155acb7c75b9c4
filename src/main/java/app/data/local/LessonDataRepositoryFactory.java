/*
 * Builds LessonDataRepository instances for dependency injection. get reads the context and mapper
 * providers and calls newInstance, so each call yields a new repository over the shared store;
 * create builds the factory itself.
 */
package app.data.local;

import android.content.Context;

import mapper.LessonDataMapper;

import javax.inject.Provider;

public final class LessonDataRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<LessonDataMapper> lessonMapperProvider;

  public LessonDataRepositoryFactory(Provider<Context> contextProvider,
      Provider<LessonDataMapper> lessonMapperProvider) {
    this.contextProvider = contextProvider;
    this.lessonMapperProvider = lessonMapperProvider;
  }

  @Override
  public LessonDataRepository get() {
    return newInstance(contextProvider.get(), lessonMapperProvider.get());
  }

  public static LessonDataRepositoryFactory create(Provider<Context> contextProvider,
      Provider<LessonDataMapper> lessonMapperProvider) {
    return new LessonDataRepositoryFactory(contextProvider, lessonMapperProvider);
  }

  /**
   * Constructs the repository directly from ready values, without going through the providers.
   */
  public static LessonDataRepository newInstance(Context context, LessonDataMapper lessonMapper) {
    return new LessonDataRepository(context, lessonMapper);
  }
}
