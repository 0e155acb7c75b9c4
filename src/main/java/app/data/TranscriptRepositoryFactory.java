package app.data;

import android.content.Context;

import app.data.local.RssEpisodeRepository;

import xf.a_2;

/**
 * Provider-style factory: each get() builds a new TranscriptRepository from the provided context
 * and transcript store.
 */
public final class TranscriptRepositoryFactory implements a_2<TranscriptRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<RssEpisodeRepository> transcriptStoreProvider;

  public TranscriptRepositoryFactory(a_2<Context> contextProvider,
      a_2<RssEpisodeRepository> transcriptStoreProvider) {
    this.contextProvider = contextProvider;
    this.transcriptStoreProvider = transcriptStoreProvider;
  }

  @Override
  public TranscriptRepository get() {
    return provideInstance(contextProvider.get(), transcriptStoreProvider.get());
  }

  public static TranscriptRepositoryFactory create(a_2<Context> contextProvider,
      a_2<RssEpisodeRepository> transcriptStoreProvider) {
    return new TranscriptRepositoryFactory(contextProvider, transcriptStoreProvider);
  }

  /**
   * Builds directly from instances, bypassing the providers.
   */
  public static TranscriptRepository provideInstance(Context context,
      RssEpisodeRepository transcriptStore) {
    return new TranscriptRepository(context, transcriptStore);
  }
}
