/*
 * Base page that shows or hides the main activity's toolbar as its list scrolls. Every getView
 * call and every setScrollEnabled call rebuilds the scroll listener from createRecyclerView. When
 * that returns null or scrolling is disabled, the toolbar is hidden instead. Two helpers report
 * whether the activity's getUnseenFilterView and getAzFilterView rows exist and are checked.
 */
package fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.widget.CheckboxTitleRow;

import ui.BaseView;
import app.util.IconTheme;

public abstract class ScrollFragment extends BaseView
{
    /**
     * One eighth of the screen height; a screen height of 1600 gives 200.
     */
    private int scrollThreshold = IconTheme.getInstance().getScreenHeight() / 8;
    private boolean scrollEnabled = true;

    public ScrollFragment(Context context)
    {
        super(context);
    }

    private void updateScrollListener()
    {
        RecyclerView listView = createRecyclerView();
        // clearOnScrollListeners removes every listener on the list, not only this class's, so
        // repeated rebuilds never stack duplicates.
        if (listView != null)
        {
            // reset
            listView.clearOnScrollListeners();

            // add new
            if (scrollEnabled)
            {
                listView.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        final int scrolled = Math.abs(dy);
                        // A move larger than the threshold shows the toolbar when dy > 0 and hides
                        // it when dy < 0. A smaller upward move over a quarter of the threshold
                        // hides it only when the first item is visible. With a threshold of 200:
                        // dy 250 shows it, dy -60 at position 0 hides it, and dy -40 does nothing.
                        if (scrolled > scrollThreshold)
                            getMainActivity().setToolbarVisible(dy > 0);
                        else if (dy < 0 && scrolled > scrollThreshold / 4 &&
                                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0)
                            getMainActivity().setToolbarVisible(false);
                    }
                });
            }
            else getMainActivity().setToolbarVisible(false);
        } else getMainActivity().setToolbarVisible(false);
    }

    abstract protected RecyclerView createRecyclerView();

    protected boolean isPrimaryChecked()
    {
        CheckboxTitleRow filterView = getMainActivity().getUnseenFilterView();
        return filterView != null && filterView.isChecked();
    }

    protected boolean isSecondaryChecked()
    {
        CheckboxTitleRow filterRow = getMainActivity().getAzFilterView();
        return filterRow != null && filterRow.isChecked();
    }

    public void setScrollEnabled(boolean scrollEnabled)
    {
        this.scrollEnabled = scrollEnabled;
        updateScrollListener();
    }

    @Override
    public View getView()
    {
        View createdView = super.getView();
        updateScrollListener();
        return createdView;
    }
}
