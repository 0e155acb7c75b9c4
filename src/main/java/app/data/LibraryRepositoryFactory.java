package app.data;

import app.mapper.LessonMapper;
import mapper.ProgramEntityMapper;
import app.mapper.ProgramMapper;

import android.content.Context;

import xf.a_2;

/**
 * Builds LibraryRepository from four a_2 fields. Nothing is cached, so each get() constructs a new
 * repository.
 */
public final class LibraryRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<ProgramEntityMapper> programMapperProvider;

  private final a_2<ProgramMapper> categoryMapperProvider;

  private final a_2<LessonMapper> subjectMapperProvider;

  public LibraryRepositoryFactory(a_2<Context> contextProvider,
      a_2<ProgramEntityMapper> programMapperProvider,
      a_2<ProgramMapper> categoryMapperProvider,
      a_2<LessonMapper> subjectMapperProvider) {
    this.contextProvider = contextProvider;
    this.programMapperProvider = programMapperProvider;
    this.categoryMapperProvider = categoryMapperProvider;
    this.subjectMapperProvider = subjectMapperProvider;
  }

  public static LibraryRepositoryFactory create(a_2<Context> contextProvider,
      a_2<ProgramEntityMapper> programMapperProvider,
      a_2<ProgramMapper> categoryMapperProvider,
      a_2<LessonMapper> subjectMapperProvider) {
    return new LibraryRepositoryFactory(contextProvider, programMapperProvider, categoryMapperProvider, subjectMapperProvider);
  }

  /**
   * Lets callers with ready instances build the repository without a_2 providers. Arguments pass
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
