package remote;

import app.model.ChannelModel;
import app.model.PodcastModel;
import app.model.Episode;
import app.model.TranscriptResult;

/**
 * Lookups return Episode, PodcastModel, ChannelModel or MediaLink. The Boolean queries, such as
 * deleteFeed and importFeed, take a string key.
 */
public interface MediaService {
    io.reactivex.Observable<TranscriptResult> requestTranscript(String feedKey, String transcriptUrl);

    io.reactivex.Observable<Episode> fetchEpisode(String episodeKey);

    io.reactivex.Observable<Boolean> deleteFeed(String feedKey);

    /**
     * Takes two boolean flags and no key, like fetchDefaultEpisodes.
     */
    io.reactivex.Observable<PodcastModel> fetchFeeds(boolean loadMore, boolean ascending);

    io.reactivex.Observable<Integer> checkNewEpisodes(String feedKey);

    io.reactivex.Observable<Episode> fetchFeedEpisodes(String feedKey, boolean loadMore, boolean ascending);

    io.reactivex.Observable<Boolean> setAutoUpdate(String feedKey, boolean autoUpdate);

    io.reactivex.Observable<ChannelModel> checkFeed(String feedUrl);

    io.reactivex.Observable<Boolean> importFeed(String feedUrl);

    io.reactivex.Observable<Episode> fetchDefaultEpisodes(boolean loadMore, boolean ascending);

    io.reactivex.Observable<PodcastModel> fetchFeed(String feedKey);
}
