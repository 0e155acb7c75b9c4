package app.data;

import app.data.local.CollectionRepository;
import app.mapper.EpisodeMapper;
import app.mapper.PodcastMapper;

import android.content.Context;

import xf.a_2;

/**
 * Builds a new RssRepository on every get(). All six providers are asked each time and nothing is
 * kept.
 */
public final class RssRepositoryFactory implements a_2<RssRepository> {
    private final a_2<Context> contextProvider;

    private final a_2<PodcastMapper> feedSourceProvider;

    private final a_2<ItemRemoteSource> dbSourceProvider;

    private final a_2<TranscriptRemoteSource> remoteSourceProvider;

    private final a_2<CollectionRepository> localStoreProvider;

    private final a_2<EpisodeMapper> episodeSourceProvider;

    public RssRepositoryFactory(a_2<Context> contextProvider,
                                a_2<PodcastMapper> feedSourceProvider,
                                a_2<ItemRemoteSource> dbSourceProvider,
                                a_2<TranscriptRemoteSource> remoteSourceProvider,
                                a_2<CollectionRepository> localStoreProvider,
                                a_2<EpisodeMapper> episodeSourceProvider) {
        this.contextProvider = contextProvider;
        this.feedSourceProvider = feedSourceProvider;
        this.dbSourceProvider = dbSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.localStoreProvider = localStoreProvider;
        this.episodeSourceProvider = episodeSourceProvider;
    }

    public static RssRepositoryFactory create(a_2<Context> contextProvider,
                                              a_2<PodcastMapper> feedSourceProvider,
                                              a_2<ItemRemoteSource> dbSourceProvider,
                                              a_2<TranscriptRemoteSource> remoteSourceProvider,
                                              a_2<CollectionRepository> localStoreProvider,
                                              a_2<EpisodeMapper> episodeSourceProvider) {
        return new RssRepositoryFactory(
                contextProvider,
                feedSourceProvider,
                dbSourceProvider,
                remoteSourceProvider,
                localStoreProvider,
                episodeSourceProvider);
    }

    /**
     * db and remote are typed Object and cast back to ItemRemoteSource and TranscriptRemoteSource.
     * A value of another type throws ClassCastException here, before the repository exists.
     */
    public static RssRepository newInstance(Context context, PodcastMapper api, Object db,
                                            Object remote, CollectionRepository cache,
                                            EpisodeMapper mapper) {
        // Argument order follows the RssRepository constructor: api, db, remote, cache, mapper.
        return new RssRepository(context, api, (ItemRemoteSource) db, (TranscriptRemoteSource) remote, cache, mapper);
    }

    @Override
    public RssRepository get() {
        return newInstance(
                contextProvider.get(),
                feedSourceProvider.get(),
                dbSourceProvider.get(),
                remoteSourceProvider.get(),
                localStoreProvider.get(),
                episodeSourceProvider.get());
    }
}
