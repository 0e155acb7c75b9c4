package remote;

import app.model.Collection;
import app.model.SectionEntity;

/**
 * Lesson collections: the lesson reads take a row offset plus the reverse flag. Adding, removing
 * and deleting return a String.
 */
public interface ProgressService {
    io.reactivex.Observable<SectionEntity> fetchHistoryLessons(int pageNumber, boolean isReversed);

    io.reactivex.Observable<String> addLessonToCollection(String collectionKey, SectionEntity lesson);

    io.reactivex.Observable<SectionEntity> fetchDownloadedLessons(int pageNumber, boolean isReversed);

    io.reactivex.Observable<String> deleteCollection(String collectionKey);

    io.reactivex.Observable<Collection> createCollection(String name);

    io.reactivex.Observable<Collection> fetchCollections();

    io.reactivex.Observable<SectionEntity> fetchCollectionLessons(String collectionKey, int page, boolean isReversed);

    io.reactivex.Observable<String> removeLessonFromCollection(String collectionKey, String lessonKey);
}
