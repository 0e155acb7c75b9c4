package remote;

import app.model.AudioModel;

/**
 * Fetches a lesson by key and saves one, returning a Boolean.
 */
public interface ReviewService {
    io.reactivex.Observable<AudioModel> fetchLesson(String lessonKey);

    io.reactivex.Observable<Boolean> saveLesson(AudioModel lesson);
}
