package remote;

import app.model.Episode;
import app.model.SectionEntity;

/**
 * Listen counts, download and subscription flags, keyed by Episode, SectionEntity or a string key;
 * the two load calls fill the local listen and subject states.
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
