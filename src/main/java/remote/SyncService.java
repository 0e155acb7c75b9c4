package remote;

import app.data.Episode;
import app.data.SectionEntity;

/**
 * URL lookups keyed by Episode, SectionEntity or a string key. Some take an int token or a
 * useCache flag.
 */
public interface SyncService {
    if_.c_2<String> getUrl(Episode episode, int token);

    if_.c_2<Boolean> isOnline();

    if_.c_2<String> getStreamUrl(String key, int token);

    if_.c_2<String> getSignedUrl(Episode episode, boolean useCache);

    if_.c_2<String> getThumbnailUrl(String token, boolean useCache);

    if_.c_2<String> getMediaUrl(String key, boolean useCache);

    if_.c_2<String> getDownloadUrl(SectionEntity item);

    if_.c_2<String> getPlaybackUrl(SectionEntity item, boolean useCache);

    if_.c_2<Boolean> hasPendingSync();
}
