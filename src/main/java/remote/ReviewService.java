package remote;

import app.data.AudioModel;

/**
 * Reads review items for a category and submits one, returning a Boolean.
 */
public interface ReviewService {
    if_.c_2<AudioModel> getReviewItems(String category);

    if_.c_2<Boolean> submitReview(AudioModel review);
}
