package remote;

import app.model.AudioModel;

/**
 * Reads review items for a category and submits one, returning a Boolean.
 */
public interface ReviewService {
    io.reactivex.Observable<AudioModel> getReviewItems(String category);

    io.reactivex.Observable<Boolean> submitReview(AudioModel review);
}
