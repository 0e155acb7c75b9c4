package remote;

import app.model.Episode;
import app.model.Collection;

/**
 * Exercise reads are paged with a boolean refresh flag. Answer submission and hints return plain
 * String results.
 */
public interface ExerciseService {
    io.reactivex.Observable<String> submitAnswer(String token, Episode body);

    io.reactivex.Observable<String> getHint(String id);

    io.reactivex.Observable<Collection> getExerciseGroups(String courseKey);

    io.reactivex.Observable<Collection> getAllExerciseGroups();

    io.reactivex.Observable<Episode> getExercise(String categoryKey, int page, boolean refresh);

    io.reactivex.Observable<String> getAnswerState(String token, String answerSkipped);

    io.reactivex.Observable<Episode> getExercises(int page, boolean refresh);

    io.reactivex.Observable<Episode> getExercisesPaged(int page, boolean refresh);
}
