package remote;

import app.model.Episode;
import app.model.SectionEntity;

/**
 * URL lookups keyed by Episode, SectionEntity or a string key. Some take an int token or a
 * useCache flag.
 */
public interface SyncService {
    io.reactivex.Observable<String> setEpisodeListenCount(Episode episode, int count);

    io.reactivex.Observable<Boolean> loadSubjectStates();

    io.reactivex.Observable<String> setListenTotalTime(String key, int totalTime);

    io.reactivex.Observable<String> setEpisodeDownloaded(Episode episode, boolean downloaded);

    io.reactivex.Observable<String> setSubscribedAlt(String key, boolean subscribed);

    io.reactivex.Observable<String> setSubscribed(String key, boolean subscribed);

    io.reactivex.Observable<String> incrementListenCount(SectionEntity lesson);

    io.reactivex.Observable<String> setLessonDownloaded(SectionEntity lesson, boolean downloaded);

    io.reactivex.Observable<Boolean> loadListenStates();
}
