/*
 * Creates RssRepository instances for dependency injection from providers of its six dependencies.
 * get() asks every provider for a value on each call and forwards them to newInstance. newInstance
 * casts the two untyped arguments back to their types and calls the constructor. create builds the
 * factory itself from the same providers.
 */
package app.data;

import app.data.local.CollectionRepository;
import app.mapper.EpisodeMapper;
import app.mapper.PodcastMapper;

import android.content.Context;

import javax.inject.Provider;

public final class RssRepositoryFactory implements Provider<RssRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<PodcastMapper> feedSourceProvider;

    /**
     * Provider for the item source, whose value newInstance receives as Object.
     */
    private final Provider<ItemRemoteSource> dbSourceProvider;

    private final Provider<TranscriptRemoteSource> remoteSourceProvider;

    private final Provider<CollectionRepository> localStoreProvider;

    private final Provider<EpisodeMapper> episodeSourceProvider;

    public RssRepositoryFactory(Provider<Context> contextProvider,
                                Provider<PodcastMapper> feedSourceProvider,
                                Provider<ItemRemoteSource> dbSourceProvider,
                                Provider<TranscriptRemoteSource> remoteSourceProvider,
                                Provider<CollectionRepository> localStoreProvider,
                                Provider<EpisodeMapper> episodeSourceProvider) {
        this.contextProvider = contextProvider;
        this.feedSourceProvider = feedSourceProvider;
        this.dbSourceProvider = dbSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.localStoreProvider = localStoreProvider;
        this.episodeSourceProvider = episodeSourceProvider;
    }

    public static RssRepositoryFactory create(Provider<Context> contextProvider,
                                              Provider<PodcastMapper> feedSourceProvider,
                                              Provider<ItemRemoteSource> dbSourceProvider,
                                              Provider<TranscriptRemoteSource> remoteSourceProvider,
                                              Provider<CollectionRepository> localStoreProvider,
                                              Provider<EpisodeMapper> episodeSourceProvider) {
        return new RssRepositoryFactory(
                contextProvider,
                feedSourceProvider,
                dbSourceProvider,
                remoteSourceProvider,
                localStoreProvider,
                episodeSourceProvider);
    }

    /**
     * db and remote are typed Object and cast to ItemRemoteSource and TranscriptRemoteSource. A
     * value of another type therefore compiles but throws ClassCastException here when the
     * repository is built. The other arguments keep their types and follow the constructor order:
     * context, feed mapper, the two sources, the cache, then the episode mapper.
     */
    public static RssRepository newInstance(Context context, PodcastMapper api, Object db,
                                            Object remote, CollectionRepository cache,
                                            EpisodeMapper mapper) {
        return new RssRepository(context, api, (ItemRemoteSource) db, (TranscriptRemoteSource) remote, cache, mapper);
    }

    @Override
    public RssRepository get() {
        // The argument order here must match newInstance, because both Object parameters accept
        // either source without a compile error.
        return newInstance(
                contextProvider.get(),
                feedSourceProvider.get(),
                dbSourceProvider.get(),
                remoteSourceProvider.get(),
                localStoreProvider.get(),
                episodeSourceProvider.get());
    }
}
