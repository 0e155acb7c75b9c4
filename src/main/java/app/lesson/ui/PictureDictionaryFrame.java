/*
 * Horizontal strip of NavLink words driven by an injected SearchPresenter, which sends results
 * back through showWords and filterWords. applyFilter starts a search only when a filter has
 * changed. scrollToWordAt keeps the strip lined up with a given position unless the user touched
 * the list recently; each finger-up and each item callback records the time that decides this.
 * Tapping a word opens the word panel, and WordDetailFrame calls hideWord and unhideWord when its
 * header button toggles.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;

import java.util.List;

import app.adapter.WordAdapter;
import app.model.NavLink;
import app.presenter.SearchPresenter;
import app.view.PictureDictionaryView;
import ui.BaseView;

public class PictureDictionaryFrame extends BaseView implements
        PictureDictionaryView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-private for PictureDictionaryFrameInjector; filled inside createView.
     */
    SearchPresenter presenter;

    private WordAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * These three fields hold the last filters sent to the presenter, and applyFilter compares
     * against them to skip repeated searches.
     */
    private String filterFirst;
    private String filterSecond;
    private String filterThird;
    /**
     * Time from System.currentTimeMillis of the latest user interaction; it starts at 0, so the
     * first scrollToWordAt call is not held back.
     */
    private long lastTouchTime;
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // Returning false lets the RecyclerView handle the touch as usual; only the moment the
            // finger lifts is recorded.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                recordTouch();
            }
            return false;
        }
    };

    public PictureDictionaryFrame(Context context) {
        super(context);
    }

    private void recordTouch() {
        lastTouchTime = System.currentTimeMillis();
    }

    private void scrollToPosition(int row) {
        // Offset 0 puts the row at the start edge of the horizontal list, not just somewhere in
        // view.
        layoutManager.scrollToPositionWithOffset(row, 0);
    }

    /**
     * Searches only when at least one non-null argument differs from its stored value. With (a, b,
     * c) stored, a call with (a, b, d) searches, but (a, b, null) does not. When a search runs,
     * all three stored values are replaced, nulls included. The adapter is reset on every call,
     * even when no search follows.
     */
    public void applyFilter(String filter1, String filter2, String filter3) {
        if (adapter != null) {
            adapter.onAdConfigChanged();
        }
        if (presenter != null) {
            if ((filter1 != null && !filter1.equals(filterFirst))
                    || (filter2 != null && !filter2.equals(filterSecond))
                    || (filter3 != null && !filter3.equals(filterThird))) {
                this.filterFirst = filter1;
                this.filterSecond = filter2;
                this.filterThird = filter3;
                presenter.search(filter1, filter2, filter3);
            }
        }
    }

    public void hideWord(NavLink item) {
        presenter.selectWord(item.getKey());
    }

    @Override
    public void showLoading() {
    }

    /**
     * Scrolls to the first item in adapter order whose position is at least position - 3000. For
     * position 10000 and item positions 4000, 7500 and 12000, it scrolls to index 1. If no item
     * qualifies, the list does not move.
     */
    public void scrollToWordAt(int position) {
        // Auto-scroll only when the user has not touched the list for a while
        if (System.currentTimeMillis() - lastTouchTime > 9000) {
            for (int i = 0; i < adapter.getDataCount(); i++) {
                int offset = ((NavLink) adapter.getItemAt(i)).getPosition();
                if (offset >= position - 3000) {
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    public void unhideWord(NavLink item) {
        presenter.loadDetail(item.getKey());
    }

    @Override
    public void filterWords(String filter) {
        if (adapter != null) {
            adapter.removeByKey2(filter);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showWords(List<NavLink> items) {
        if (adapter != null) {
            adapter.onAdConfigChanged();
            adapter.addItems(items);
        }
    }

    @Override
    protected View createView() {
        getMainActivity().getScreenComponent().inject(this);
        presenter.setView(this);
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.picture_dictionary_frame_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_picture_dictionary_list);
        // Horizontal and not reversed; the manager is kept for scrollToPosition.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new WordAdapter(getContext());
        adapter.setListener(new WordAdapter.WordListener() {
            @Override
            public void onAddClick(NavLink item) {
                // The touch is recorded before the seek so auto-scroll holds off. The seek goes
                // 2000 before the item's position, so 15000 becomes 13000.
                recordTouch();
                getMainActivity().getApplicationService().seekTo(item.getPosition() - 2000);
            }

            @Override
            public void onSpeakClick(NavLink item) {
                recordTouch();
                getMainActivity().showWordPanel(PictureDictionaryFrame.this, item);
            }

            @Override
            public void onItemClick(NavLink item) {
                recordTouch();
                getMainActivity().showWordPanel(PictureDictionaryFrame.this, item);
            }
        });

        recyclerView.setAdapter(adapter);
        // Touches on the list itself are recorded here, in addition to the item callbacks.
        recyclerView.setOnTouchListener(touchListener);
        return view;
    }
}
