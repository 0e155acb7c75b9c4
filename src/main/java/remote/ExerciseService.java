package remote;

import app.data.Episode;
import app.data.GroupCollection;

/**
 * Exercise reads are paged with a boolean refresh flag. Answer submission and hints return plain
 * String results.
 */
public interface ExerciseService {
    if_.c_2<String> submitAnswer(String token, Episode body);

    if_.c_2<String> getHint(String id);

    if_.c_2<GroupCollection> getExerciseGroups(String courseKey);

    if_.c_2<GroupCollection> getAllExerciseGroups();

    if_.c_2<Episode> getExercise(String categoryKey, int page, boolean refresh);

    if_.c_2<String> getAnswerState(String token, String answerSkipped);

    if_.c_2<Episode> getExercises(int page, boolean refresh);

    if_.c_2<Episode> getExercisesPaged(int page, boolean refresh);
}
