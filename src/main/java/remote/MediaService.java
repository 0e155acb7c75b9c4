package remote;

import app.data.ChannelModel;
import app.data.PodcastModel;
import app.data.Episode;
import app.data.MediaLink;

/**
 * Lookups return Episode, PodcastModel, ChannelModel or MediaLink. The Boolean queries, such as
 * isEnabled and isBlocked, take a string key.
 */
public interface MediaService {
    if_.c_2<MediaLink> getLink(String key, String dateKey);

    if_.c_2<Episode> getTag(String tagId);

    if_.c_2<Boolean> isEnabled(String videoId);

    /**
     * Takes two boolean flags and no key, like getDefaultItems.
     */
    if_.c_2<PodcastModel> getSortedItems(boolean shouldSort, boolean isFirstLaunch);

    if_.c_2<Integer> getCount(String homeVideoKey);

    if_.c_2<Episode> getItems(String filter, boolean force, boolean forPlay);

    if_.c_2<Boolean> isDownloaded(String todayDateStr, boolean isSubscribed);

    if_.c_2<ChannelModel> getDetail(String topVideoId);

    if_.c_2<Boolean> isBlocked(String key);

    if_.c_2<Episode> getDefaultItems(boolean isPrivateMode, boolean isHiddenMode);

    if_.c_2<PodcastModel> getDetailSorted(String artId);
}
