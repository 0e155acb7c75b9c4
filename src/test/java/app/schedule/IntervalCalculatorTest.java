/*
 * Tests IntervalCalculator, which is built from a card and a grade and reads back the card's new
 * ease (rating), interval in days (duration), run of good answers (likes) and due time
 * (updatedAt). Each case builds a fresh card with the card helper and checks the values the
 * calculator derives from it.
 */
package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.Course;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The SM-2 step of a review answer: 1 a hard recall, 3 good, 4 and 5 easy. */
public class IntervalCalculatorTest {

    /**
     * Builds a card holding only the three inputs the step reads: ease in rating, interval in
     * duration, run in likes.
     */
    private static Course card(float ease, int days, int run) {
        Course card = new Course();
        card.setRating(ease);
        card.setDuration(days);
        card.setLikes(run);
        return card;
    }

    @Test
    public void aHardRecallStartsTheRunAgainAtADayAndKeepsTheEase() {
        // A 20-day card with a run of 5 graded 1 falls back to a one-day interval and a run of 0,
        // and its ease of 2.6 is kept.
        IntervalCalculator hard = new IntervalCalculator(card(2.6f, 20, 5), 1);
        assertEquals(1, hard.getDuration());
        assertEquals(0, hard.getLikes());
        assertEquals(2.6f, hard.getRating(), 0.0001f);
    }

    @Test
    public void goodAndEasyGoOneDayThenThreeThenTheIntervalTimesTheNewEase() {
        assertEquals(1, new IntervalCalculator(card(2.5f, 1, 0), 3).getDuration());
        assertEquals(3, new IntervalCalculator(card(2.5f, 1, 1), 3).getDuration());
        IntervalCalculator good = new IntervalCalculator(card(2.5f, 10, 2), 3);
        // Grade 3 moves the ease by 0.1 - 2 × (0.08 + 2 × 0.02) = -0.14, so 2.5 becomes 2.36.
        assertEquals(2.36f, good.getRating(), 0.0001f);
        // With a run of 2, the new interval is the old one times the new ease: 10 × 2.36 = 23.6,
        // expected as 24.
        assertEquals(24, good.getDuration());
        assertEquals(3, good.getLikes());
        IntervalCalculator easy = new IntervalCalculator(card(2.5f, 10, 2), 5);
        assertEquals(2.6f, easy.getRating(), 0.0001f);
        assertEquals(26, easy.getDuration());
        assertEquals(2.5f, new IntervalCalculator(card(2.5f, 10, 2), 4).getRating(), 0.0001f);
        long now = System.currentTimeMillis();
        // The due time is about now plus the 26-day interval, within five seconds of clock drift
        // between the call and this check.
        assertTrue(Math.abs(easy.getUpdatedAt() - now - TimeUnit.DAYS.toMillis(26)) < 5000);
    }

    @Test
    public void theEaseStaysAtOrAboveTheFloorAndStartsAtTheDefault() {
        // Again leaves the card an ease of 0.3; an unset one is 0.
        assertEquals(1.3f, new IntervalCalculator(card(0.3f, 10, 2), 3).getRating(), 0.0001f);
        // 1.35 - 0.14 = 1.21 falls below the floor and is lifted to 1.3.
        assertEquals(1.3f, new IntervalCalculator(card(1.35f, 10, 2), 3).getRating(), 0.0001f);
        // An unset ease counts as the default 2.5, and grade 5 adds 0.1, giving 2.6.
        assertEquals(2.6f, new IntervalCalculator(card(0f, 10, 2), 5).getRating(), 0.0001f);
    }
}
