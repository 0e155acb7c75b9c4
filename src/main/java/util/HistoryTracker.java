package util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.model.Episode;
import app.model.ListenRecord;
import app.model.SectionEntity;
import app.model.SubjectStateModel;

/**
 * In-memory cache of the local listening history: one ListenRecord per object key and one
 * SubjectStateModel per subject key. The repositories fill it from the local store
 * (saveRecords/saveSubjectStates) and keep it current with putRecord; lists read from it to show
 * progress.
 */
public class HistoryTracker {

    private static HistoryTracker instance;

    private final Map<String, ListenRecord> records = new ConcurrentHashMap<>();
    private final Map<String, SubjectStateModel> subjectStates = new ConcurrentHashMap<>();
    private boolean recordsLoaded;
    private boolean subjectStatesLoaded;

    private HistoryTracker() {
    }

    public static synchronized HistoryTracker getInstance() {
        if (instance == null) {
            instance = new HistoryTracker();
        }
        return instance;
    }

    /**
     * The listen records once they have been loaded from the local store, else null.
     */
    public Map<String, ListenRecord> getUser() {
        return recordsLoaded ? records : null;
    }

    /**
     * The subject states once they have been loaded from the local store, else null.
     */
    public Map<String, SubjectStateModel> getConfig() {
        return subjectStatesLoaded ? subjectStates : null;
    }

    /**
     * Replaces every cached record with the given ones.
     */
    public void saveRecords(Map<String, ListenRecord> data) {
        records.clear();
        if (data != null) {
            putAll(records, data);
        }
        recordsLoaded = true;
    }

    public void saveSubjectStates(Map<String, SubjectStateModel> data) {
        subjectStates.clear();
        if (data != null) {
            putAll(subjectStates, data);
        }
        subjectStatesLoaded = true;
    }

    public Map<String, ListenRecord> getRecords() {
        return records;
    }

    public Map<String, ListenRecord> getListenRecords() {
        return records;
    }

    public Map<String, SubjectStateModel> getSubjectStates() {
        return subjectStates;
    }

    public ListenRecord getRecord(String key) {
        return key == null ? null : records.get(key);
    }

    public ListenRecord get(String key) {
        return getRecord(key);
    }

    public void putRecord(String key, ListenRecord record) {
        if (key == null) {
            return;
        }
        if (record == null) {
            records.remove(key);
        } else {
            records.put(key, record);
        }
    }

    /**
     * Copies the saved position, duration and last play time of an episode onto it, matched by id.
     */
    public void track(Episode episode) {
        if (episode == null) {
            return;
        }
        ListenRecord record = getRecord(episode.getId());
        if (record != null) {
            episode.setPosition(record.getPosition());
            episode.setDuration(record.getDuration());
            episode.setPlayedAt(record.getPlayedAt());
        }
    }

    /**
     * Copies the saved position, duration, last-listened time and downloaded state of a lesson onto
     * it, matched by key.
     */
    public void add(SectionEntity lesson) {
        if (lesson == null) {
            return;
        }
        ListenRecord record = getRecord(lesson.getKey());
        if (record != null) {
            lesson.setPosition(record.getPosition());
            lesson.setDuration(record.getDuration());
            lesson.setLastListened(record.getLastListened());
            lesson.setDownloaded(record.isDownloaded());
        }
    }

    /**
     * ConcurrentHashMap takes no null keys or values, so such entries are skipped.
     */
    private static <V> void putAll(Map<String, V> target, Map<String, V> source) {
        for (Map.Entry<String, V> entry : new HashMap<>(source).entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
