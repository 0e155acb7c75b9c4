package app.data.local;

import android.content.Context;

import mapper.LessonDataMapper;

import xf.a_2;

/**
 * Every get() builds a new LessonDataRepository from the two providers. All instances still share
 * the single store from BoxStoreHolder.
 */
public final class LessonDataRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<LessonDataMapper> lessonMapperProvider;

  public LessonDataRepositoryFactory(a_2<Context> contextProvider,
      a_2<LessonDataMapper> lessonMapperProvider) {
    this.contextProvider = contextProvider;
    this.lessonMapperProvider = lessonMapperProvider;
  }

  @Override
  public LessonDataRepository get() {
    return newInstance(contextProvider.get(), lessonMapperProvider.get());
  }

  public static LessonDataRepositoryFactory create(a_2<Context> contextProvider,
      a_2<LessonDataMapper> lessonMapperProvider) {
    return new LessonDataRepositoryFactory(contextProvider, lessonMapperProvider);
  }

  public static LessonDataRepository newInstance(Context context, LessonDataMapper lessonMapper) {
    return new LessonDataRepository(context, lessonMapper);
  }
}
