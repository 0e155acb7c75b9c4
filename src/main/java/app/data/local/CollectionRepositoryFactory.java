/*
 * Builds CollectionRepository instances for dependency injection from seven providers held in
 * constructor order. get pulls one value from each provider and passes them to newInstance, so
 * each call builds a new repository and reruns its default-collection setup, which adds nothing
 * once those collections exist. create is a static way to build the factory itself, and
 * newInstance constructs the repository directly from ready values.
 */
package app.data.local;

import android.content.Context;

import mapper.CollectionMapper;
import mapper.LessonMapper;
import mapper.RssEpisodeMapper;

import javax.inject.Provider;

public final class CollectionRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the ListenStateRepository that is passed as the second constructor argument.
   */
  private final Provider<ListenStateRepository> settingsProvider;

  private final Provider<LessonDataRepository> lessonDataProvider;

  /**
   * Supplies the RssEpisodeRepository that is passed as the fourth constructor argument.
   */
  private final Provider<RssEpisodeRepository> memoProvider;

  private final Provider<CollectionMapper> collectionMapperProvider;

  private final Provider<RssEpisodeMapper> rssMapperProvider;

  private final Provider<LessonMapper> lessonMapperProvider;

  public CollectionRepositoryFactory(Provider<Context> contextProvider,
      Provider<ListenStateRepository> settingsProvider,
      Provider<LessonDataRepository> lessonDataProvider,
      Provider<RssEpisodeRepository> memoProvider,
      Provider<CollectionMapper> collectionMapperProvider,
      Provider<RssEpisodeMapper> rssMapperProvider, Provider<LessonMapper> lessonMapperProvider) {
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
    // Arguments go in the constructor's order, with the RSS mapper before the lesson mapper; every
    // provider is read again on each call.
    return newInstance(contextProvider.get(), settingsProvider.get(), lessonDataProvider.get(), memoProvider.get(), collectionMapperProvider.get(), rssMapperProvider.get(), lessonMapperProvider.get());
  }

  public static CollectionRepositoryFactory create(Provider<Context> contextProvider,
      Provider<ListenStateRepository> settingsProvider,
      Provider<LessonDataRepository> lessonDataProvider,
      Provider<RssEpisodeRepository> memoProvider,
      Provider<CollectionMapper> collectionMapperProvider,
      Provider<RssEpisodeMapper> rssMapperProvider, Provider<LessonMapper> lessonMapperProvider) {
    return new CollectionRepositoryFactory(contextProvider, settingsProvider, lessonDataProvider, memoProvider, collectionMapperProvider, rssMapperProvider, lessonMapperProvider);
  }

  public static CollectionRepository newInstance(Context context,
      ListenStateRepository downloadRepository, LessonDataRepository lessonDataRepository,
      RssEpisodeRepository memoRepository, CollectionMapper collectionMapper,
      RssEpisodeMapper rssEpisodeMapper, LessonMapper lessonMapper) {
    // Builds the repository directly; its constructor obtains the shared store and seeds the
    // default collections.
    return new CollectionRepository(context, downloadRepository, lessonDataRepository, memoRepository, collectionMapper, rssEpisodeMapper, lessonMapper);
  }
}
