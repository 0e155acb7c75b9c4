/*
 * Shows card statistics from two independent requests. loadCards asks CountLoader for a total and
 * ListByPageUseCase for cards within numDays. Each result stores its value in a field and calls
 * updateCounts, so the breakdown appears once both have arrived, in either order.
 */
package app.presenter;

import app.model.CardModel;
import app.feed.CallbackSubscriber;
import app.feed.CountLoader;
import app.feed.ListByPageUseCase;
import app.view.StatsView;

import java.util.List;

public class StatsPresenter {

    private int countTotal;
    private List<CardModel> cards;
    private CountLoader countUseCase;
    private StatsView view;
    private ListByPageUseCase cardsUseCase;

    public StatsPresenter(CountLoader countUseCase, ListByPageUseCase cardsUseCase) {
        this.countUseCase = countUseCase;
        this.cardsUseCase = cardsUseCase;
    }

    private void updateCounts() {
        view.setCountTotal(countTotal);
        // The total is always pushed. The split waits until the total is positive and a card list
        // has arrived; values from an earlier load stay in place until new results replace them.
        if (countTotal <= 0 || cards == null)
            return;

        int countDue = 0, countNew = 0;
        // A positive getUpdatedAt counts toward the second argument. With a total of 5 and times
        // [0, 10], the view gets (1, 1).
        for (CardModel card : cards) {
            if (card.getUpdatedAt() > 0L)
                ++countNew;
            else {
                ++countDue;
            }
        }
        this.view.updateCounts(countDue, countNew);
    }

    public void loadCards(int numDays) {
        this.countUseCase.execute(new CountSubscriber(), null);
        this.cardsUseCase.execute(new CardsSubscriber(), ListByPageUseCase.ListByPageParams.of(numDays));
    }

    public void setView(StatsView view) {
        this.view = view;
    }

    private class CardsSubscriber extends CallbackSubscriber<List<CardModel>> {

        @Override
        public void onResult(List<CardModel> response) {
            cards = response;
            updateCounts();
        }
    }

    private class CountSubscriber extends CallbackSubscriber<Integer> {

        @Override
        public void onResult(Integer count) {
            countTotal = count;
            updateCounts();
        }
    }
}
