/*
 * Loads lesson audio data for a folder id, from a search endpoint when online or from the local
 * LessonDataRepository when offline, and saves lesson data locally. Both public methods run their
 * worker inside Observable.create, so the work happens on subscription. Online, each search hit
 * becomes one emitted AudioModel. Offline, the emitted model is the stored copy, and only for a
 * lesson the history tracker records as downloaded.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Context;

import app.mapper.AudioMapper;

import app.data.local.LessonDataRepository;

import com.obmelio.data.entity.firebase.MediaRefs;

import errors.OfflineException;

import app.model.AudioModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import remote.ReviewService;

import com.obmelio.englishlistening.AppConfig;
import util.AppFolderUtils;
import util.HistoryTracker;

import app.model.ListenRecord;

public class LessonRemoteSource extends BaseApiClient implements ReviewService {

    private LessonDataRepository localStore;
    private AudioMapper mapper;

    public LessonRemoteSource(Context context, AudioMapper mapper, LessonDataRepository localStore) {
        super(context);
        this.mapper = mapper;
        this.localStore = localStore;
    }

    private String buildKeyQuery(String key) {
        // The search query body holds a single "key" field set to the given folder id.
        return new JsonBuilder().addString("key", key).toString();
    }

    private void fetchLesson(String folderId, final ObservableEmitter emitter) {
        if (isNetworkAvailable()) {
            // Make the request
            JsonArray array = fetchSearchResults("/lessondata_bykey/", buildKeyQuery(folderId), emitter)
                    .getHits();
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.size(); i++) {
                    JsonObject lessonResult = array.get(i).getAsJsonObject();
                    // _source carries the lesson fields and _id the key, which is copied onto the
                    // refs before mapping.
                    MediaRefs refs = gson.fromJson(lessonResult.get("_source"), MediaRefs.class);
                    refs.setKey(lessonResult.get("_id").getAsString());
                    AudioModel model = mapper.map(refs);
                    // The local path is filled in only when the model has a media path and
                    // AppConfig.current has a media setting; otherwise it stays as the mapper left
                    // it.
                    if (model.getMediaPath() != null && AppConfig.current.getMedia() != null) {
                        String localPath = AppFolderUtils.getLocalPath(model.getMediaPath());
                        model.setLocalPath(localPath);
                    }
                    emitter.onNext(model);
                }
            }

        } else {
            ListenRecord record = HistoryTracker.getInstance().getRecord(folderId);
            // Offline, a record that is missing or not downloaded fails at once, and a downloaded
            // record with no stored data fails the same way.
            if (record != null && record.isDownloaded()) {
                AudioModel model = localStore.getLessonData(folderId);
                if (model != null) {
                    emitter.onNext(model);
                } else {
                    emitter.onError(new OfflineException());
                }
            } else {
                emitter.onError(new OfflineException());
            }
        }
    }

    private void saveLesson(AudioModel model, final ObservableEmitter emitter) {
        localStore.saveLessonData(model);
        emitter.onNext(true);
        emitter.onComplete();

    }

    @Override
    public Observable<AudioModel> fetchLesson(String programId) {
        return Observable.create(emitter -> fetchLesson(programId, emitter));
    }

    @Override
    public Observable<Boolean> saveLesson(AudioModel model) {
        return Observable.create(emitter -> saveLesson(model, emitter));

    }
}
