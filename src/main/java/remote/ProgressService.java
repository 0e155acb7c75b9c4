package remote;

import app.data.GroupCollection;
import app.data.SectionEntity;

/**
 * Paged reads take a page number or limit plus a boolean flag. Saves and note updates return a
 * String.
 */
public interface ProgressService {
    if_.c_2<SectionEntity> getLessonsPage(int pageNumber, boolean force);

    if_.c_2<String> saveProgress(String lessonKey, SectionEntity progress);

    if_.c_2<SectionEntity> getLessonsAll(int limit, boolean force);

    if_.c_2<String> getProgress(String courseKey);

    if_.c_2<GroupCollection> getLessonGroups(String token);

    if_.c_2<GroupCollection> getAllGroups();

    if_.c_2<SectionEntity> getLesson(String lessonKey, int page, boolean refresh);

    if_.c_2<String> updateNote(String lessonKey, String content);
}
