package app.schedule;

import java.util.concurrent.TimeUnit;

import app.model.Course;

/**
 * The next review of a memo card by SM-2: the answer is the quality of the recall (1 a hard
 * recall, 3 good, 4 or 5 easy: the grades ReviewPresenter2 passes for its second, third and fourth
 * buttons), the card's rating is its ease factor, its duration the interval in days and its likes
 * the run of correct reviews. The second interval is 3 days, the label of a learning card's Easy.
 */
public class IntervalCalculator {
    private static final float DEFAULT_EASE = 2.5f;
    private static final float MIN_EASE = 1.3f;

    private final float rating;
    private final int duration;
    private final int likes;
    private final long updatedAt;

    public IntervalCalculator(Course card, int answer) {
        // An unset ease starts at the default; Again's penalty keeps the lowest ease.
        float ease = card.getRating() <= 0 ? DEFAULT_EASE : Math.max(MIN_EASE, card.getRating());
        if (answer < 3) {
            // A recall below good starts the run again, at one day, and keeps the ease.
            likes = 0;
            duration = 1;
        } else {
            int q = 5 - answer;
            ease = Math.max(MIN_EASE, ease + 0.1f - q * (0.08f + q * 0.02f));
            likes = card.getLikes() + 1;
            if (card.getLikes() <= 0) {
                duration = 1;
            } else if (card.getLikes() == 1) {
                duration = 3;
            } else {
                duration = Math.round(Math.max(1, card.getDuration()) * ease);
            }
        }
        rating = ease;
        updatedAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(duration);
    }

    /** The new ease factor. */
    public float getRating() {
        return rating;
    }

    /** The new interval in days. */
    public int getDuration() {
        return duration;
    }

    /** The new run of correct reviews. */
    public int getLikes() {
        return likes;
    }

    /** When the card is next due, in milliseconds. */
    public long getUpdatedAt() {
        return updatedAt;
    }
}
