/*
 * Shows a list of courses as memo cards with one view type and ids equal to positions. Each card
 * reports deletions to this adapter, which passes them on to the MemoItemListener given through
 * setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.lesson.ui.MemoItemListener;
import app.lesson.ui.MemoItemView;
import app.model.Course;

public class SearchResultAdapter extends RecyclerView.Adapter<CardHolder> implements MemoItemListener {

    private MainActivity activity;

    private List<Course> rows = new ArrayList();
    private MemoItemListener listener;

    /**
     * Forwards a card's delete to the outer listener, so setListener must be called before any
     * card can delete.
     */
    public void onDelete(String s) {
        this.listener.onDelete(s);
    }

    public int getItemCount() {
        return this.rows.size();
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public int getItemViewType(int i) {
        return 0;
    }

    /**
     * The context must be a MainActivity, because it is cast here and later used to build cards.
     */
    public SearchResultAdapter(Context context) {
        this.activity = (MainActivity) context;
    }

    /**
     * Clears and refills the existing list in place. It makes no change notification itself.
     */
    public void setItems(List<Course> list) {
        List<Course> list2 = this.rows;
        if (list2 != null) {
            list2.clear();
        }

        this.rows.addAll(list);
    }

    /**
     * Removes the course and announces that single removal. An index out of range throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int i) {
        this.rows.remove(i);
        notifyItemRemoved(i);
    }

    public Course getItem(int i) {
        return this.rows.get(i);
    }

    /**
     * Returns the first course whose language equals the argument, or -1 if none matches.
     */
    public int indexOfLanguage(String language) {
        for (int i = 0; i < this.rows.size(); i++) {
            if (this.rows.get(i).getLanguage().equals(language)) {
                return i;
            }
        }
        return -1;
    }

    public void onBindViewHolder(CardHolder cardHolder, int i) {
        Course course = rows.get(i);
        cardHolder.card.setValues(course);
    }

    /**
     * Each card is built in code with this adapter as its listener, so card deletes pass through
     * onDelete.
     */
    public CardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MemoItemView memoItemView = new MemoItemView(this.activity);
        memoItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        memoItemView.setListener(this);
        return new CardHolder(memoItemView);
    }

    public void setListener(MemoItemListener memoItemListener) {
        this.listener = memoItemListener;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
