/*
 * Builds TranscriptRepository instances from providers for a Context and an RssEpisodeRepository.
 * get() pulls both values on each call and constructs a new repository through provideInstance, so
 * nothing is cached here. create and provideInstance are static entry points for callers holding
 * providers or plain values.
 */
package app.data;

import android.content.Context;

import app.data.local.RssEpisodeRepository;

import javax.inject.Provider;

public final class TranscriptRepositoryFactory implements Provider<TranscriptRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RssEpisodeRepository> transcriptStoreProvider;

  public TranscriptRepositoryFactory(Provider<Context> contextProvider,
      Provider<RssEpisodeRepository> transcriptStoreProvider) {
    this.contextProvider = contextProvider;
    this.transcriptStoreProvider = transcriptStoreProvider;
  }

  @Override
  public TranscriptRepository get() {
    return provideInstance(contextProvider.get(), transcriptStoreProvider.get());
  }

  public static TranscriptRepositoryFactory create(Provider<Context> contextProvider,
      Provider<RssEpisodeRepository> transcriptStoreProvider) {
    return new TranscriptRepositoryFactory(contextProvider, transcriptStoreProvider);
  }

  public static TranscriptRepository provideInstance(Context context,
      RssEpisodeRepository transcriptStore) {
    return new TranscriptRepository(context, transcriptStore);
  }
}
