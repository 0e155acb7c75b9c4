/*
 * Runs a review session over a list of Course cards. startSession fetches cards using the given
 * limit. When they arrive, showNextCard picks the head of the list and showCard binds it with
 * interval labels. Each answer method rewrites the current card's status, rating, due time
 * (getUpdatedAt), interval and likes. It then either re-queues the card or removes it, saves it
 * through ItemCheckUseCase without waiting, refreshes the counts and shows the next card. The
 * fields cards, currentCard and currentState carry the session between calls.
 */
package app.presenter;

import com.obmelio.data.entity.firebase.CardStatus;

import app.model.CardModel;
import app.feed.CallbackSubscriber;
import app.feed.ItemCheckUseCase;
import app.feed.ListByPageUseCase;
import app.mapper2.CollectionMapper;
import app.model.Course;
import app.schedule.IntervalCalculator;
import app.util.AppUtils;
import app.view.MemoLearnView;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReviewPresenter2 {

    /**
     * Session queue. It is null until the first list arrives, and while it is null showNextCard
     * does nothing.
     */
    private List<Course> cards;
    private MemoLearnView view;
    private CollectionMapper mapper;
    /**
     * The card last bound by showCard. The answer methods act on it and return early while it is
     * null.
     */
    private Course currentCard;
    /**
     * Holds a CardStatus id. showNextCard branches on it, and showCard overwrites it with the
     * bound card's status.
     */
    private int currentState;
    private ItemCheckUseCase repository;
    private ListByPageUseCase useCase;

    public ReviewPresenter2(ItemCheckUseCase repository, ListByPageUseCase useCase, CollectionMapper mapper) {
        this.mapper = mapper;
        this.repository = repository;
        this.useCase = useCase;
    }

    /**
     * Wall-clock milliseconds since the epoch, the unit this class adds its delays to.
     */
    private long currentTime() {
        return new Date().getTime();
    }

    /**
     * Orders cards by ascending getUpdatedAt, so index 0 is the earliest. Collections.sort is
     * stable, so a re-added card whose time equals another's stays after it.
     */
    private void sortCards(List<Course> cards) {
        Collections.sort(cards, new Comparator<Course>() {
            @Override
            public int compare(Course o1, Course o2) {
                if (o1.getUpdatedAt() == o2.getUpdatedAt()) {
                    return 0;
                }
                return o1.getUpdatedAt() < o2.getUpdatedAt() ? -1 : 1;
            }
        });
    }

    /**
     * A positive getUpdatedAt counts toward the second view argument, and zero or less toward the
     * first. For times [0, 5000, 0] the view gets (2, 1).
     */
    private void updateCounts() {
        int countDue = 0, countNew = 0;
        for (Course card : this.cards) {
            if (card.getUpdatedAt() > 0L) {
                ++countNew;
            } else {
                ++countDue;
            }
        }
        view.updateProgress(countDue, countNew);
    }

    private void showCard(Course card) {
        // Recording the card's status here decides which branch the next showNextCard call takes.
        currentState = card.getShares();
        currentCard = card;

        // Interval labels shown next to each answer
        String answer1 = null;
        String answer2 = null;
        String answer3 = null;
        String answer4 = null;

        if (card.getShares() == CardStatus.New.getID()) {
            answer2 = "<1m";
            answer3 = "<10m";
            answer4 = "1d";
        } else if (card.getShares() == CardStatus.Learning.getID()) {
            answer2 = "<1m";
            answer3 = "1d";
            answer4 = "3d";
        } else if (card.getShares() == CardStatus.Due.getID()) {
            // Due cards take their labels from IntervalCalculator with factors 1, 3 and 5. A label
            // whose duration equals another one is set to null, so two buttons never show the same
            // interval.
            IntervalCalculator good = new IntervalCalculator(card, 1);
            IntervalCalculator easy = new IntervalCalculator(card, 3);
            IntervalCalculator hard = new IntervalCalculator(card, 5);
            answer1 = AppUtils.formatDaysAgo(easy.getDuration());
            answer4 = AppUtils.formatDaysAgo(hard.getDuration());
            answer3 = AppUtils.formatDaysAgo(good.getDuration());
            answer2 = "<10m";
            if (easy.getDuration() == hard.getDuration()) {
                answer1 = null;
            }
            if (easy.getDuration() == good.getDuration()) {
                answer3 = null;
            }
        }
        // The labels reach bindCard in the order answer2, answer3, answer1, answer4. A status
        // other than the three handled leaves all four null.
        view.bindCard(card, answer2, answer3, answer1, answer4);
    }

    /**
     * In the Due and New states, the head is shown only once its time has passed. Otherwise the
     * state drops to Learning and the method runs again, and that branch shows the head regardless
     * of time and never recurses. An empty list ends the session with showFinished.
     */
    private void showNextCard() {
        if (cards == null)
            return;

        if (currentState == CardStatus.Due.getID()) {
            if (cards.size() > 0) {
                if (cards.get(0).getUpdatedAt() <= currentTime()) {
                    showCard(cards.get(0));
                } else {
                    currentState = CardStatus.Learning.getID();
                    showNextCard();
                }
            } else {
                view.showFinished();
            }

        } else if (currentState == CardStatus.Learning.getID()) {
            if (cards.size() > 0) {
                showCard(cards.get(0));
            } else {
                view.showFinished();
            }
        } else if (currentState == CardStatus.New.getID()) {
            if (cards.size() > 0) {
                if (cards.get(0).getUpdatedAt() <= currentTime()) {
                    showCard(cards.get(0));
                } else {
                    currentState = CardStatus.Learning.getID();
                    showNextCard();
                }
            } else {
                view.showFinished();
            }
        }
    }

    /**
     * Every status gets rating 0.3 and likes 0 and comes back after a short delay. The statuses
     * differ in the length of the delay and in whether the list is re-sorted.
     */
    public void answerAgain() {
        if (currentCard == null)
            return;
        Course card = currentCard;

        card.setRating(0.3f);

        if (card.getShares() == CardStatus.New.getID()) {
            card.setShares(CardStatus.Learning.getID());
            card.setLikes(0);
            card.setUpdatedAt(currentTime() +
                    TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES));
            // Removing before appending keeps a single copy, and the sort then places the card by
            // its new time, one minute (60,000 ms) ahead.
            cards.remove(card);
            cards.add(card);
            sortCards(cards);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));


        } else if (card.getShares() == CardStatus.Learning.getID()) {
            // A Learning card keeps its status and its place in the list; only its time moves one
            // minute ahead.
            card.setLikes(0);
            card.setUpdatedAt(currentTime() +
                    TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES));
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        } else if (card.getShares() == CardStatus.Due.getID()) {
            card.setShares(CardStatus.Learning.getID());
            card.setLikes(0);
            // A lapsed Due card returns to Learning, due again ten minutes (600,000 ms) from now.
            card.setUpdatedAt(currentTime() +
                    TimeUnit.MILLISECONDS.convert(10L, TimeUnit.MINUTES));
            cards.remove(card);
            cards.add(card);
            sortCards(cards);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        }

        // Counts and the next card are refreshed right after the save is issued, without waiting
        // for its result.
        updateCounts();
        showNextCard();
    }

    /**
     * New moves to Learning and stays in the session. Learning graduates to Due for one day. Due
     * takes IntervalCalculator's factor-1 schedule. Cards that leave the session are removed from
     * the list.
     */
    public void answerGood() {
        if (currentCard == null)
            return;

        Course card = currentCard;

        if (card.getShares() == CardStatus.New.getID()) {
            card.setShares(CardStatus.Learning.getID());
            card.setLikes(1);
            card.setUpdatedAt(currentTime() +
                    TimeUnit.MILLISECONDS.convert(10L, TimeUnit.MINUTES));
            cards.remove(card);
            cards.add(card);
            sortCards(cards);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        } else if (card.getShares() == CardStatus.Learning.getID()) {
            card.setShares(CardStatus.Due.getID());
            card.setLikes(1);
            // Graduation sets a starting rating of 2.5, interval 1 and a due time 86,400,000 ms
            // (one day) ahead, with publishedAt set to now.
            card.setRating(2.5f);
            card.setUpdatedAt(currentTime() +
                    TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS));
            card.setPublishedAt(currentTime());
            card.setDuration(1);
            cards.remove(card);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));

        } else if (card.getShares() == CardStatus.Due.getID()) {

            // Rating, interval, likes and due time all come from factor 1, the same factor used
            // for the answer3 label in showCard.
            IntervalCalculator good = new IntervalCalculator(card, 1);
            card.setRating(good.getRating());
            card.setDuration(good.getDuration());
            card.setLikes(good.getLikes());
            card.setUpdatedAt(good.getUpdatedAt());
            card.setPublishedAt(currentTime());
            cards.remove(card);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));

        }


        updateCounts();
        showNextCard();
    }

    /**
     * Applies the factor-3 calculation whatever the status, leaves the status unchanged and drops
     * the card from this session.
     */
    public void answerEasy() {
        if (currentCard == null)
            return;

        Course card = currentCard;

        IntervalCalculator easy = new IntervalCalculator(card, 3);
        card.setRating(easy.getRating());
        card.setDuration(easy.getDuration());
        card.setUpdatedAt(easy.getUpdatedAt());
        card.setLikes(easy.getLikes());
        card.setPublishedAt(currentTime());
        cards.remove(card);

        repository.execute(
                new ReviewSubscriber(),
                ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));

        updateCounts();
        showNextCard();
    }

    /**
     * New and Learning cards both become Due, taking the factor-5 rating and due time but a fixed
     * interval of 3 or 2. A Due card takes every value from the calculator.
     */
    public void answerHard() {
        if (currentCard == null)
            return;

        Course card = currentCard;

        if (card.getShares() == CardStatus.New.getID()) {
            // The status changes before IntervalCalculator is built, so the calculator receives a
            // card already marked Due.
            card.setShares(CardStatus.Due.getID());
            IntervalCalculator hard = new IntervalCalculator(card, 5);
            card.setRating(hard.getRating());
            card.setUpdatedAt(hard.getUpdatedAt());
            card.setDuration(3);
            card.setPublishedAt(currentTime());
            card.setLikes(1);
            cards.remove(card);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        } else if (card.getShares() == CardStatus.Learning.getID()) {
            card.setShares(CardStatus.Due.getID());

            IntervalCalculator hard = new IntervalCalculator(card, 5);
            card.setRating(hard.getRating());
            card.setUpdatedAt(hard.getUpdatedAt());
            card.setPublishedAt(currentTime());
            card.setDuration(2);
            card.setLikes(hard.getLikes());

            cards.remove(card);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        } else if (card.getShares() == CardStatus.Due.getID()) {
            IntervalCalculator hard = new IntervalCalculator(card, 5);
            card.setRating(hard.getRating());
            card.setDuration(hard.getDuration());
            card.setUpdatedAt(hard.getUpdatedAt());
            card.setPublishedAt(currentTime());
            card.setLikes(hard.getLikes());
            cards.remove(card);
            repository.execute(new ReviewSubscriber(),
                    ItemCheckUseCase.ItemCheckParams.of(mapper.toEntity(card)));
        }

        updateCounts();
        showNextCard();
    }

    public void setView(MemoLearnView view) {
        this.view = view;
    }

    /**
     * Clearing cards makes showNextCard do nothing until the new list arrives. The state restarts
     * at New, so the first card is shown directly only if it is already due.
     */
    public void startSession(int limit) {
        cards = null;
        currentState = CardStatus.New.getID();
        useCase.execute(new DueListSubscriber(), ListByPageUseCase.ListByPageParams.of(limit));

    }

    private class DueListSubscriber extends CallbackSubscriber<List<CardModel>> {

        @Override
        public void onResult(List<CardModel> cards) {
            // The mapped list is used in the order received; it is sorted only when an answer
            // re-queues a card.
            ReviewPresenter2.this.cards = mapper.mapList(cards);
            showNextCard();
        }
    }

    private class ReviewSubscriber extends CallbackSubscriber<Boolean> {

        /**
         * Save results are ignored, so the session never reacts to a save.
         */
        @Override
        public void onResult(Boolean response) {

        }
    }
}
