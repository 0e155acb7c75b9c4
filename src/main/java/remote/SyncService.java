package remote;

import app.model.Episode;
import app.model.SectionEntity;

/**
 * URL lookups keyed by Episode, SectionEntity or a string key. Some take an int token or a
 * useCache flag.
 */
public interface SyncService {
    io.reactivex.Observable<String> getUrl(Episode episode, int token);

    io.reactivex.Observable<Boolean> isOnline();

    io.reactivex.Observable<String> getStreamUrl(String key, int token);

    io.reactivex.Observable<String> getSignedUrl(Episode episode, boolean useCache);

    io.reactivex.Observable<String> getThumbnailUrl(String token, boolean useCache);

    io.reactivex.Observable<String> getMediaUrl(String key, boolean useCache);

    io.reactivex.Observable<String> getDownloadUrl(SectionEntity item);

    io.reactivex.Observable<String> getPlaybackUrl(SectionEntity item, boolean useCache);

    io.reactivex.Observable<Boolean> hasPendingSync();
}
