package app.data;

import app.mapper.LessonMapper;
import mapper.ProgramEntityMapper;
import app.mapper.ProgramMapper;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds LibraryRepository from four Provider fields. Nothing is cached, so each get() constructs a new
 * repository.
 */
public final class LibraryRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<ProgramEntityMapper> programMapperProvider;

  private final Provider<ProgramMapper> categoryMapperProvider;

  private final Provider<LessonMapper> subjectMapperProvider;

  public LibraryRepositoryFactory(Provider<Context> contextProvider,
      Provider<ProgramEntityMapper> programMapperProvider,
      Provider<ProgramMapper> categoryMapperProvider,
      Provider<LessonMapper> subjectMapperProvider) {
    this.contextProvider = contextProvider;
    this.programMapperProvider = programMapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.subjectMapperProvider = subjectMapperProvider;
  }

  public static LibraryRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ProgramEntityMapper> programMapperProvider,
      Provider<ProgramMapper> categoryMapperProvider,
      Provider<LessonMapper> subjectMapperProvider) {
    return new LibraryRepositoryFactory(contextProvider, programMapperProvider, categoryMapperProvider, subjectMapperProvider);
  }

  /**
   * Lets callers with ready instances build the repository without Provider providers. Arguments pass
   * straight to the LibraryRepository constructor in the same order.
   */
  public static LibraryRepository newInstance(Context context,
      ProgramEntityMapper programMapper, ProgramMapper categoryMapper, LessonMapper subjectMapper) {
    return new LibraryRepository(context, programMapper, categoryMapper, subjectMapper);
  }

  @Override
  public LibraryRepository get() {
    // The providers are read on every call, in constructor order.
    return newInstance(contextProvider.get(), programMapperProvider.get(), categoryMapperProvider.get(), subjectMapperProvider.get());
  }
}
