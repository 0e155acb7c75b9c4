/*
 * Supplies RssEpisodeRepository instances to dependency injection, building a new one from the
 * provided context on each get(); create and newInstance give static access to the factory and to
 * direct construction.
 */
package app.data.local;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RssEpisodeRepositoryFactory implements Provider<RssEpisodeRepository> {
  private final Provider<Context> contextProvider;

  public RssEpisodeRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RssEpisodeRepository get() {
    return newInstance(contextProvider.get());
  }

  public static RssEpisodeRepositoryFactory create(Provider<Context> contextProvider) {
    return new RssEpisodeRepositoryFactory(contextProvider);
  }

  public static RssEpisodeRepository newInstance(Context context) {
    return new RssEpisodeRepository(context);
  }
}
