package app.view;

import app.model.Course;

/**
 * The memo review session (MemoLearnFrame), as ReviewPresenter2 drives it.
 */
public interface MemoLearnView {
    /** The card to review and the interval each of the four answers would give. */
    void bindCard(Course card, String interval1, String interval2, String interval3, String interval4);

    void updateProgress(int newCardCount, int dueCount);

    void showFinished();
}
