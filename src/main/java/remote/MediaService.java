package remote;

import app.model.ChannelModel;
import app.model.PodcastModel;
import app.model.Episode;
import app.model.TranscriptResult;

/**
 * Lookups return Episode, PodcastModel, ChannelModel or MediaLink. The Boolean queries, such as
 * isEnabled and isBlocked, take a string key.
 */
public interface MediaService {
    io.reactivex.Observable<TranscriptResult> getLink(String key, String dateKey);

    io.reactivex.Observable<Episode> getTag(String tagId);

    io.reactivex.Observable<Boolean> isEnabled(String videoId);

    /**
     * Takes two boolean flags and no key, like getDefaultItems.
     */
    io.reactivex.Observable<PodcastModel> getSortedItems(boolean shouldSort, boolean isFirstLaunch);

    io.reactivex.Observable<Integer> getCount(String homeVideoKey);

    io.reactivex.Observable<Episode> getItems(String filter, boolean force, boolean forPlay);

    io.reactivex.Observable<Boolean> isDownloaded(String todayDateStr, boolean isSubscribed);

    io.reactivex.Observable<ChannelModel> getDetail(String topVideoId);

    io.reactivex.Observable<Boolean> isBlocked(String key);

    io.reactivex.Observable<Episode> getDefaultItems(boolean isPrivateMode, boolean isHiddenMode);

    io.reactivex.Observable<PodcastModel> getDetailSorted(String artId);
}
