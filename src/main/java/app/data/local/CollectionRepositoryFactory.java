package app.data.local;

import android.content.Context;

import mapper.CollectionMapper;
import mapper.LessonMapper;
import mapper.RssEpisodeMapper;

import xf.a_2;

/**
 * Builds a CollectionRepository from seven providers. Each get() asks every provider once and
 * constructs a new repository, whose constructor runs ensureDefaultCollections again.
 */
public final class CollectionRepositoryFactory implements a_2 {
  private final a_2<Context> contextProvider;

  /**
   * settingsProvider supplies the ListenStateRepository argument, and memoProvider supplies the
   * RssEpisodeRepository argument.
   */
  private final a_2<ListenStateRepository> settingsProvider;

  private final a_2<LessonDataRepository> lessonDataProvider;

  private final a_2<RssEpisodeRepository> memoProvider;

  private final a_2<CollectionMapper> collectionMapperProvider;

  private final a_2<RssEpisodeMapper> rssMapperProvider;

  private final a_2<LessonMapper> lessonMapperProvider;

  public CollectionRepositoryFactory(a_2<Context> contextProvider,
      a_2<ListenStateRepository> settingsProvider,
      a_2<LessonDataRepository> lessonDataProvider,
      a_2<RssEpisodeRepository> memoProvider,
      a_2<CollectionMapper> collectionMapperProvider,
      a_2<RssEpisodeMapper> rssMapperProvider, a_2<LessonMapper> lessonMapperProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.lessonDataProvider = lessonDataProvider;
    this.memoProvider = memoProvider;
    this.collectionMapperProvider = collectionMapperProvider;
    this.rssMapperProvider = rssMapperProvider;
    this.lessonMapperProvider = lessonMapperProvider;
  }

  @Override
  public CollectionRepository get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), lessonDataProvider.get(), memoProvider.get(), collectionMapperProvider.get(), rssMapperProvider.get(), lessonMapperProvider.get());
  }

  public static CollectionRepositoryFactory create(a_2<Context> contextProvider,
      a_2<ListenStateRepository> settingsProvider,
      a_2<LessonDataRepository> lessonDataProvider,
      a_2<RssEpisodeRepository> memoProvider,
      a_2<CollectionMapper> collectionMapperProvider,
      a_2<RssEpisodeMapper> rssMapperProvider, a_2<LessonMapper> lessonMapperProvider) {
    return new CollectionRepositoryFactory(contextProvider, settingsProvider, lessonDataProvider, memoProvider, collectionMapperProvider, rssMapperProvider, lessonMapperProvider);
  }

  /**
   * Argument order must match the CollectionRepository constructor, where the mappers come as
   * collection, RSS episode, then lesson.
   */
  public static CollectionRepository newInstance(Context context,
      ListenStateRepository downloadRepository, LessonDataRepository lessonDataRepository,
      RssEpisodeRepository memoRepository, CollectionMapper collectionMapper,
      RssEpisodeMapper rssEpisodeMapper, LessonMapper lessonMapper) {
    return new CollectionRepository(context, downloadRepository, lessonDataRepository, memoRepository, collectionMapper, rssEpisodeMapper, lessonMapper);
  }
}
