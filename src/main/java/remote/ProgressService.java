package remote;

import app.model.Collection;
import app.model.SectionEntity;

/**
 * Paged reads take a page number or limit plus a boolean flag. Saves and note updates return a
 * String.
 */
public interface ProgressService {
    io.reactivex.Observable<SectionEntity> getLessonsPage(int pageNumber, boolean force);

    io.reactivex.Observable<String> saveProgress(String lessonKey, SectionEntity progress);

    io.reactivex.Observable<SectionEntity> getLessonsAll(int limit, boolean force);

    io.reactivex.Observable<String> getProgress(String courseKey);

    io.reactivex.Observable<Collection> getLessonGroups(String token);

    io.reactivex.Observable<Collection> getAllGroups();

    io.reactivex.Observable<SectionEntity> getLesson(String lessonKey, int page, boolean refresh);

    io.reactivex.Observable<String> updateNote(String lessonKey, String content);
}
