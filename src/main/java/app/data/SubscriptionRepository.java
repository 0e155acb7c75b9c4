/*
 * Keeps listen counts, subscription flags and downloaded lessons or episodes in step across three
 * places: the ListenStateRepository store, the CollectionRepository of lessons and episodes, and
 * the in-memory ListenRecord map held by HistoryTracker. The two load methods copy stored states
 * into the tracker. Write methods update the tracker record for a key, persist through the store
 * and emit the key. Subscription changes and lesson downloads also post JSON to server endpoints.
 * Every Observable runs its helper on subscription, and among the helpers themselves only
 * storeListenCount calls onComplete.
 */
package app.data;

import android.content.Context;

import app.data.local.CollectionRepository;
import app.data.local.LessonDataRepository;
import app.data.local.ListenStateRepository;

import app.mapper.SubjectMapper;

import app.model.Episode;
import app.model.SectionEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.Map;

import remote.SyncService;

import util.HistoryTracker;
import util.Logger;

import app.model.ListenRecord;

/**
 * Each SyncService override wraps one private helper in an Observable; the helper, not the override's
 * name, defines the work done.
 */
public class SubscriptionRepository extends BaseApiClient implements SyncService {

    ListenStateRepository subscriptionStore;
    CollectionRepository lessonStore;
    LessonDataRepository progressStore;
    /**
     * Holds the in-memory ListenRecord map that the load methods fill and the write helpers
     * update.
     */
    HistoryTracker cacheManager;
    SubjectMapper dataMapper;

    public SubscriptionRepository(Context context, ListenStateRepository subscriptionStore,
                                  CollectionRepository lessonStore, LessonDataRepository progressStore, SubjectMapper dataMapper) {
        super(context);
        this.subscriptionStore = subscriptionStore;
        this.lessonStore = lessonStore;
        this.progressStore = progressStore;
        this.cacheManager = HistoryTracker.getInstance();
        this.dataMapper = dataMapper;
    }

    /**
     * Persists the total and signals completion through onComplete() instead of onNext, so no value
     * is emitted.
     */
    private void storeListenCount(String key, int count, ObservableEmitter<String> emitter) {
        subscriptionStore.setListenTotalTime(key, count);
        emitter.onComplete();
    }

    @Override
    public Observable<String> setListenTotalTime(final String key, int totalTime) {
        return Observable.create((final ObservableEmitter<String> emitter) -> storeListenCount(key, totalTime, emitter));
    }

    @Override
    public Observable<String> setEpisodeListenCount(final Episode episode, int count) {
        return Observable.create(emitter -> storeEpisodeListenCount(episode, count, emitter));
    }

    /**
     * True adds the whole episode to the downloaded RSS list, while false removes it by id alone;
     * the cached record and stored state are updated first in both cases.
     */
    private void storeSubscriptionState(Episode episode, boolean isFavorite, ObservableEmitter<String> emitter) {
        cacheSubscription(episode.getId(), isFavorite);
        if (isFavorite) {
            lessonStore.addDownloadedRssEpisode(episode);
        } else {
            lessonStore.removeDownloadedRssEpisode(episode.getId());
        }
        emitter.onNext(episode.getId());
    }

    @Override
    public Observable<String> setEpisodeDownloaded(final Episode episode, boolean downloaded) {
        return Observable.create((final ObservableEmitter<String> emitter) -> storeSubscriptionState(episode, downloaded, emitter));
    }

    /**
     * Sets the listen count to the given value instead of adding to it, unlike
     * storeIncrementListenCount.
     */
    private void storeEpisodeListenCount(Episode episode, int count, ObservableEmitter<String> emitter) {
        Logger.debug("checksetRssEpisodeListenCount", episode.getName(), episode.getId(), count);
        try{
            String key = episode.getId();
            lessonStore.addHistoryRssEpisode(episode);
            subscriptionStore.recordListenOpen(key);
            // An existing record is changed in place, so the tracker map sees the new count
            // without a second put.
            ListenRecord data = HistoryTracker.getInstance().getRecords().get(key);
            if (data != null) {
                data.setListenCount(count);
            } else {
                ListenRecord newData = new ListenRecord();
                newData.setListenCount(count);
                HistoryTracker.getInstance().putRecord(key, newData);
            }
            emitter.onNext(key);
        }catch (Exception e){
            Logger.debug(e);
        }
    }


    /**
     * This helper and postUnsaveSubscription forward to postSubscriptionChange unchanged, so the
     * flag, not which helper runs, picks save or unsave.
     */
    private void postSaveSubscription(String key, boolean isFavorite, ObservableEmitter<String> emitter) {
        postSubscriptionChange(key, isFavorite, emitter);
    }

    private void postUnsaveSubscription(String key, boolean isFavorite, ObservableEmitter<String> emitter) {
        postSubscriptionChange(key, isFavorite, emitter);
    }

    @Override
    public Observable<String> setSubscribed(final String key, boolean subscribed) {
        return Observable.create((final ObservableEmitter<String> emitter) -> postSaveSubscription(key, subscribed, emitter));
    }

    @Override
    public Observable<String> setSubscribedAlt(final String key, boolean subscribed) {
        return Observable.create((final ObservableEmitter<String> emitter) -> postUnsaveSubscription(key, subscribed, emitter));
    }

    /**
     * Replaces the tracker's subject states with those loaded from the store, then emits true; on
     * an exception it logs and emits nothing.
     */
    private void storeSavedSubscriptions(ObservableEmitter<Boolean> emitter) {
        try {
            cacheManager.saveSubjectStates(subscriptionStore.loadSubjectStates());
            emitter.onNext(true);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public Observable<Boolean> loadSubjectStates() {
        return Observable.create(this::storeSavedSubscriptions);
    }

    // Updates the cached record (creating it if missing) and persists the state
    private void cacheSubscription(String key, boolean isFavorite) {
        if (!isSubscriptionCached(key)) {
            ListenRecord data = new ListenRecord();
            data.setSubscribed(isFavorite);
            cacheManager.putRecord(key, data);
        } else {
            cacheManager.getRecord(key).setSubscribed(isFavorite);
        }
        // The store is written whether the record was new or already cached.
        subscriptionStore.ensureListenState(key, isFavorite);
    }

    /**
     * Only the server is told here; the tracker and store are left unchanged. For example, key abc
     * with isFavorite false posts abc under the name key to /unsave_subscription/ and then emits
     * abc.
     */
    private void postSubscriptionChange(String key, boolean isFavorite, ObservableEmitter<String> emitter) {
        JsonBuilder obj = new JsonBuilder();
        obj.addString("key", key);
        makeApiRequest(isFavorite ? "/save_subscription/" : "/unsave_subscription/", obj.toString(), HttpMethod.POST, emitter);
        emitter.onNext(key);
    }

    /**
     * A key counts as cached only when the map holds a non-null record for it.
     */
    private boolean isSubscriptionCached(String key) {
        return cacheManager.getRecords().get(key) != null;
    }

    /**
     * Adds one to the count: a missing record is created and put first, then incremented like an
     * existing one, so a count of 3 becomes 4.
     */
    private void storeIncrementListenCount(SectionEntity lesson, ObservableEmitter<String> emitter) {
        String key = lesson.getId();
        lessonStore.addHistoryLesson(lesson);
        subscriptionStore.recordListenOpen(key);
        ListenRecord data = HistoryTracker.getInstance().getRecords().get(key);
        if (data == null) {
            data = new ListenRecord();
            HistoryTracker.getInstance().putRecord(key, data);
        }
        data.setListenCount(data.getListenCount() + 1);
        emitter.onNext(key);
    }

    @Override
    public Observable<String> incrementListenCount(SectionEntity lesson) {
        return Observable.create(emitter -> storeIncrementListenCount(lesson, emitter));
    }

    /**
     * Loads every stored listen state into the tracker; failures are logged and no value is
     * emitted.
     */
    private void storeSubscriptionCache(ObservableEmitter<Boolean> emitter) {
        try {
            Map<String, ListenRecord> data = subscriptionStore.loadListenStates();
            cacheManager.saveRecords(data);
            emitter.onNext(true);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public Observable<Boolean> loadListenStates() {
        return Observable.create(this::storeSubscriptionCache);
    }

    /**
     * Only a download, with the flag true, notifies the server, and it does so before the cache
     * and lesson list change; a removal stays local.
     */
    private void storeLessonDownloaded(boolean isFavorite, SectionEntity lesson, ObservableEmitter<String> emitter) {
        if (isFavorite) {
            JsonBuilder obj = new JsonBuilder();
            obj.addString("key", lesson.getId());
            fetchSearchResults("/on_lesson_downloaded/", obj.toString(), emitter);
        }
        cacheSubscription(lesson.getId(), isFavorite);
        if (isFavorite) {
            lessonStore.addDownloadedLesson(lesson);
        } else {
            lessonStore.removeDownloadedLesson(lesson.getId());
        }
        emitter.onNext(lesson.getId());
    }

    @Override
    public Observable<String> setLessonDownloaded(final SectionEntity lesson, boolean downloaded) {
        return Observable.create((final ObservableEmitter<String> emitter) -> storeLessonDownloaded(downloaded, lesson, emitter));
    }

}
