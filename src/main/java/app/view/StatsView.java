package app.view;

/**
 * The memo counts (MemoStatusFrame), as StatsPresenter drives it.
 */
public interface StatsView {
    void setCountTotal(int countTotal);

    void updateCounts(int newCardCount, int dueCount);
}
