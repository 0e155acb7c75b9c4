package app.schedule;

import java.util.concurrent.TimeUnit;

import app.model.Course;

/**
 * The next review of a due memo card, worked out in the manner of SM-2 from the card's ease
 * (rating), its interval in days (duration) and its run of answers (likes). The answer is the
 * grade ReviewPresenter2 passes: 1 good, 3 easy, 4 or more hard.
 */
public class IntervalCalculator {
    private static final float DEFAULT_EASE = 2.5f;
    private static final float MIN_EASE = 1.3f;
    private static final float EASE_STEP = 0.15f;

    private final float rating;
    private final int duration;
    private final int likes;
    private final long updatedAt;

    public IntervalCalculator(Course card, int answer) {
        float ease = card.getRating() <= 0 ? DEFAULT_EASE : Math.max(MIN_EASE, card.getRating());
        int interval = Math.max(1, card.getDuration());
        // Each answer moves the card at least a day past its current interval, and easy always
        // lands past good, so the three labels differ.
        int good = Math.max(interval + 1, Math.round(interval * ease));
        if (answer >= 4) {
            ease = Math.max(MIN_EASE, ease - EASE_STEP);
            duration = Math.max(interval + 1, Math.round(interval * 1.2f));
        } else if (answer == 3) {
            ease = ease + EASE_STEP;
            duration = Math.max(good + 1, Math.round(interval * ease * 1.3f));
        } else {
            duration = good;
        }
        rating = ease;
        likes = card.getLikes() + 1;
        updatedAt = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(duration);
    }

    public float getRating() {
        return rating;
    }

    /** The new interval in days. */
    public int getDuration() {
        return duration;
    }

    public int getLikes() {
        return likes;
    }

    /** When the card is next due, in milliseconds. */
    public long getUpdatedAt() {
        return updatedAt;
    }
}
