/*
 * Displays flashcard counts (total, new, due and learned) filled in by an injected StatsPresenter,
 * with this frame as its StatsView. addDay moves a day offset forward and asks the presenter to
 * reload with it. The offset is static, so every instance shares it.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import app.presenter.StatsPresenter;
import app.view.StatsView;

public class MemoStatusFrame extends FrameLayout implements StatsView {
    StatsPresenter memoPresenter;
    TextView totalView;
    TextView dueView;
    TextView learnedView;
    /**
     * Shared by all instances and only ever increased, by addDay.
     */
    private static int dayCount = 0;

    public MemoStatusFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int countTotal;

    TextView newCardsView;

    private void init() {
        View view = View.inflate(getContext(), R.layout.memo_status_frame, null);

        newCardsView = (TextView) view.findViewById(R.id.txt_new_cards_memo_status);
        learnedView = (TextView) view.findViewById(R.id.txt_learned_phrase_cards_memo_status);
        dueView = (TextView) view.findViewById(R.id.txt_due_for_review_cards_memo_status);
        totalView = (TextView) view.findViewById(R.id.txt_total_cards_memo_status);
        addView(view);

        ((MainActivity) getContext()).getEventComponent().inject(this);
        // memoPresenter is assigned by the inject call just above, so these two lines must stay in
        // this order.
        memoPresenter.setView(this);
    }

    /**
     * Converts the day offset to milliseconds in int arithmetic; one day gives 86,400,000.
     */
    public static int getDaysMillis() {
        return dayCount * 24 * 60 * 60 * 1000;
    }

    @Override
    public void updateCounts(int newCardCount, int dueCount) {
        newCardsView.setText(String.valueOf(newCardCount));
        dueView.setText(String.valueOf(dueCount));
        // Learned is total minus due minus new: 50 total, 8 due and 12 new give 30. countTotal
        // starts at 0, so setCountTotal must run before this call for the result to make sense.
        learnedView.setText(String.valueOf(countTotal - dueCount - newCardCount));
    }

    public void addDay() {
        dayCount++;
        getValues();
    }

    public String getTotal() {
        return totalView.getText().toString();
    }

    public void getValues() {
        memoPresenter.loadCards(getDaysMillis());
    }

    @Override
    public void setCountTotal(int countTotal) {
        this.countTotal = countTotal;
        totalView.setText(String.valueOf(countTotal));
    }
}
