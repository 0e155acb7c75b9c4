/*
 * Keeps per-item listening state in ObjectBox rows of ListenObjectStateBOX, using the boxStore
 * inherited from BaseRepository and matching each row by a string key compared case-insensitively.
 * Every public write goes through getOrCreateListenState, so touching an unknown key first inserts
 * an empty row and then updates it. loadListenStates turns all rows into ListenRecord objects and
 * marks the ones whose key is in the downloaded-key list. Downloaded keys that have no row count
 * as orphans, and their files, lesson data and RSS episodes are deleted through the two injected
 * repositories. loadSubjectStates reads the separate SubjectStateBOX box into SubjectStateModel
 * objects.
 */
package app.data.local;

import android.content.Context;

import com.obmelio.data.entity.boxs.ListenObjectStateBOX;
import com.obmelio.data.entity.boxs.ListenObjectStateBOX_;
import com.obmelio.data.entity.boxs.SubjectStateBOX;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DownloadFiles;

import app.model.ListenRecord;
import app.model.SubjectStateModel;

public class ListenStateRepository extends BaseRepository {

    private io.objectbox.Box<ListenObjectStateBOX> listenStateBox;

    private LessonDataRepository subjectStateRepository;
    private RssEpisodeRepository rssEpisodeRepository;

    public ListenStateRepository(Context context,  LessonDataRepository subjectStateRepository,  RssEpisodeRepository rssEpisodeRepository) {
        super(context);
        this.subjectStateRepository = subjectStateRepository;
        this.rssEpisodeRepository = rssEpisodeRepository;
        listenStateBox = boxStore.boxFor(ListenObjectStateBOX.class);
    }

    /**
     * Returns the first row whose key equals the argument ignoring case, or null when none
     * matches.
     */
    private ListenObjectStateBOX findListenState(String key) {
        QueryBuilder<ListenObjectStateBOX> query = listenStateBox.query();
        query.equal(ListenObjectStateBOX_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        return query.build().findFirst();
    }

    /**
     * Returns the existing row, or inserts one with only the key set; the put gives it an id, so
     * later puts on the returned object update that row instead of adding new ones.
     */
    private ListenObjectStateBOX getOrCreateListenState(String key) {
        ListenObjectStateBOX entity = findListenState(key);
        if (entity != null) {
            return entity;
        }
        entity = new ListenObjectStateBOX();
        entity.key = key;
        listenStateBox.put(entity);
        return entity;
    }

    /**
     * Removes the first row matching the key; for an unknown key a row is created and removed
     * within the same call. Always returns true.
     */
    public boolean removeListenState(String objectKey) {
        ListenObjectStateBOX state = getOrCreateListenState(objectKey);
        if (state != null) {
            listenStateBox.remove(state);
        }
        return true;
    }


    public Map<String, ListenRecord> loadListenStates() {
        List<ListenObjectStateBOX> states = listenStateBox.query().build().find();
        Map<String, ListenRecord> listenStatusMap = new HashMap<>();
        // The list is mutated below: each key that has a state row is taken out, so what remains
        // is downloaded keys with no row, e.g. downloaded [a, b] with rows for [a] leaves [b].
        ArrayList<String> hashes = DownloadFiles.getDownloadedKeys();
        for (ListenObjectStateBOX stateBOX : states) {
            ListenRecord status = new ListenRecord();
            status.setKey(stateBOX.key);
            status.setLastOpen(stateBOX.lastOpen);
            status.setListenCount(stateBOX.listenCount);
            status.setListenTotalTime( stateBOX.listenTotalTime);
            if(hashes.contains(stateBOX.key)) {
                status.setDownloaded(true);
                hashes.remove(stateBOX.key);
            }
            listenStatusMap.put(stateBOX.key,status);
        }

        // Tuong hop cap nhat lai trang thai Download neu DB ko dong bo
        for (int i = 0; i < hashes.size(); i++) {
            // Each leftover key is cleared in three places: the downloaded file, lesson data with
            // that key, and RSS episode rows with that key.
            DownloadFiles.remove(hashes.get(i));
            subjectStateRepository.deleteLessonData(hashes.get(i));
            rssEpisodeRepository.deleteEpisodesByKey(hashes.get(i));
        }

        return listenStatusMap;
    }



    public Map<String, SubjectStateModel> loadSubjectStates() {
        List<SubjectStateBOX> subjectStates = boxStore.boxFor(SubjectStateBOX.class).query().build().find();
        Map<String, SubjectStateModel> subjState = new HashMap<>();
        for (SubjectStateBOX stateBOX : subjectStates) {
            SubjectStateModel status = new SubjectStateModel();
            status.setOpened(stateBOX.isOpened);
            status.setKey(stateBOX.key);
            subjState.put(stateBOX.key, status);
        }
        return subjState;
    }


    /**
     * Stamps the open time in epoch milliseconds and bumps the open counter, creating the row
     * first if needed; always returns true.
     */
    public boolean recordListenOpen(String objectKey) {
        ListenObjectStateBOX state = getOrCreateListenState(objectKey);
        state.lastOpen = System.currentTimeMillis();
        state.listenCount++;
        listenStateBox.put(state);
        return true;
    }

    /**
     * Only guarantees a row exists for the key; the flag takes no part in the lookup.
     */
    public boolean ensureListenState(String objectKey, boolean isRss) {
        getOrCreateListenState(objectKey);
        return true;
    }

    /**
     * Overwrites the stored total rather than adding to it.
     */
    public boolean setListenTotalTime(String key, int totalTime) {
        ListenObjectStateBOX state = getOrCreateListenState(key);
        state.listenTotalTime = totalTime;
        listenStateBox.put(state);
        return true;
    }
}
