/*
 * Supplies ListenStateRepository instances to dependency injection: each get() pulls a context, a
 * LessonDataRepository and an RssEpisodeRepository from their providers and builds a new
 * repository from them, so no instance is cached here.
 */
package app.data.local;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListenStateRepositoryFactory implements Provider<ListenStateRepository> {
  // Providers are read only inside get(), so dependencies are resolved when the repository is
  // requested, not when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<LessonDataRepository> subjectStateRepositoryProvider;

  private final Provider<RssEpisodeRepository> rssEpisodeRepositoryProvider;

  public ListenStateRepositoryFactory(Provider<Context> contextProvider,
      Provider<LessonDataRepository> subjectStateRepositoryProvider,
      Provider<RssEpisodeRepository> rssEpisodeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.subjectStateRepositoryProvider = subjectStateRepositoryProvider;
    this.rssEpisodeRepositoryProvider = rssEpisodeRepositoryProvider;
  }

  @Override
  public ListenStateRepository get() {
    return newInstance(contextProvider.get(), subjectStateRepositoryProvider.get(), rssEpisodeRepositoryProvider.get());
  }

  // Static entry point that wraps the three providers in a new factory.
  public static ListenStateRepositoryFactory create(Provider<Context> contextProvider,
      Provider<LessonDataRepository> subjectStateRepositoryProvider,
      Provider<RssEpisodeRepository> rssEpisodeRepositoryProvider) {
    return new ListenStateRepositoryFactory(contextProvider, subjectStateRepositoryProvider, rssEpisodeRepositoryProvider);
  }

  // Builds the repository straight from ready dependencies, bypassing the providers.
  public static ListenStateRepository newInstance(Context context,
      LessonDataRepository subjectStateRepository, RssEpisodeRepository rssEpisodeRepository) {
    return new ListenStateRepository(context, subjectStateRepository, rssEpisodeRepository);
  }
}
