package remote;

import app.model.Collection;
import app.model.SectionEntity;

/**
 * Paged reads take a page number or limit plus a boolean flag. Saves and note updates return a
 * String.
 */
public interface ProgressService {
    io.reactivex.Observable<SectionEntity> getLessonsPage(int pageNumber, boolean force);

    io.reactivex.Observable<String> addLessonToCollection(String collectionKey, SectionEntity lesson);

    io.reactivex.Observable<SectionEntity> getLessonsAll(int limit, boolean force);

    io.reactivex.Observable<String> deleteCollection(String collectionKey);

    io.reactivex.Observable<Collection> createCollection(String name);

    io.reactivex.Observable<Collection> getAllGroups();

    io.reactivex.Observable<SectionEntity> getLesson(String lessonKey, int page, boolean refresh);

    io.reactivex.Observable<String> removeLessonFromCollection(String collectionKey, String lessonKey);
}
