package app.data;

import ad.e_2;
import ad.g_2;
import ad.m_2;

import android.content.Context;

import app.mapper.AudioMapper;

import app.data.local.LessonDataRepository;

import com.obmelio.data.entity.firebase.MediaRefs;

import app.exception.OfflineException;

import app.model.AudioModel;

import if_.c_2;
import if_.d_2;

import remote.ReviewService;

import app.util.ApiConfig;
import app.util.AppFolderUtils;
import app.util.HistoryTracker;

import app.history.ListenRecord;

public class LessonRemoteSource extends BaseApiClient implements ReviewService {

    private LessonDataRepository localStore;
    private AudioMapper mapper;

    public LessonRemoteSource(Context context, AudioMapper mapper, LessonDataRepository localStore) {
        super(context);
        this.mapper = mapper;
        this.localStore = localStore;
    }

    private String buildKeyQuery(String key) {
        return new JsonBuilder().addString("key", key).toString();
    }

    /**
     * Online, every search hit is mapped and passed to the emitter on its own, so one folderId can
     * give several models or none, and no completion is signalled. Offline, a saved lesson is used
     * only when its history record is marked downloaded; otherwise the emitter gets
     * OfflineException.
     */
    private void fetchLesson(String folderId, final d_2 emitter) {
        if (isNetworkAvailable()) {
            // Make the request
            g_2 array = fetchSearchResults("/lessondata_bykey/", buildKeyQuery(folderId), emitter)
                    .getHits();
            if (array != null) {
                e_2 gson = new e_2();
                for (int i = 0; i < array.size(); i++) {
                    m_2 lessonResult = array.m(i).e();
                    MediaRefs refs = gson.g(lessonResult.r("_source"), MediaRefs.class);
                    // The key is taken from the hit's _id field, not from _source.
                    refs.setKey(lessonResult.r("_id").g());
                    AudioModel model = mapper.map(refs);
                    // A local path is set only when both the media path and the media base URL are
                    // non-null.
                    if (model.getMediaPath() != null && ApiConfig.urls.getMedia() != null) {
                        String localPath = AppFolderUtils.getLocalPath(model.getMediaPath());
                        model.setLocalPath(localPath);
                    }
                    emitter.b(model);
                }
            }

        } else {
            ListenRecord record = HistoryTracker.getInstance().getRecord(folderId);
            if (record != null && record.isDownloaded()) {
                AudioModel model = localStore.getLessonData(folderId);
                if (model != null) {
                    emitter.b(model);
                } else {
                    emitter.onError(new OfflineException());
                }
            } else {
                emitter.onError(new OfflineException());
            }
        }
    }

    /**
     * Saves synchronously, then passes true and completes.
     */
    private void saveLesson(AudioModel model, final d_2 emitter) {
        localStore.saveLessonData(model);
        emitter.b(true);
        emitter.a();

    }

    /**
     * programId is searched as the lesson key.
     */
    @Override
    public c_2<AudioModel> getReviewItems(String programId) {
        return c_2.c(emitter -> fetchLesson(programId, emitter));
    }

    @Override
    public c_2<Boolean> submitReview(AudioModel model) {
        return c_2.c(emitter -> saveLesson(model, emitter));

    }
}
