/*
 * Pager over a DownloadPagerAdapter with a downloaded page and a history page, which serve as lazy
 * fragments, lesson lists and refresh listeners. The downloaded page loads at construction, and
 * selecting any page that is a LessonListView loads its data.
 */
package fragments;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.DownloadPagerAdapter;
import app.lesson.ui.LessonListView;
import ui.BaseView;

import java.util.ArrayList;
import java.util.List;

public class ListPagerFragment extends PagerFragment
{
    public ListPagerFragment(Context context)
    {
        super(context);
        // Loads the downloaded page at construction only if the superclass constructor has already
        // set pagerAdapter.
        if (pagerAdapter != null)
            ((DownloadPagerAdapter) pagerAdapter).getDownloadedPage().loadData();
    }

    @Override
    public List<SwipeRefreshLayout.OnRefreshListener> getRefreshListeners()
    {
        List<SwipeRefreshLayout.OnRefreshListener> refreshers = new ArrayList<>();
        // Same two pages as getListFragments, in the same order: downloaded, then history.
        refreshers.addAll(getListFragments());
        return refreshers;
    }

    @Override
    public List<LazyFragment> getLazyFragments()
    {
        // Unlike the constructor, these getters do not check pagerAdapter, so it must be set
        // before they are called.
        ArrayList<LazyFragment> lazyFragments = new ArrayList<>();
        lazyFragments.add(((DownloadPagerAdapter) pagerAdapter).getDownloadedPage());
        lazyFragments.add(((DownloadPagerAdapter) pagerAdapter).getHistoryPage());

        return lazyFragments;
    }

    @Override
    public List<LessonListView> getListFragments()
    {
        ArrayList<LessonListView> lazyFragments = new ArrayList<>();
        lazyFragments.add(((DownloadPagerAdapter) pagerAdapter).getDownloadedPage());
        lazyFragments.add(((DownloadPagerAdapter) pagerAdapter).getHistoryPage());

        return lazyFragments;
    }

    @Override
    protected androidx.viewpager.widget.ViewPager.OnPageChangeListener createPageChangeListener()
    {
        return new androidx.viewpager.widget.ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                // Pages that are not a LessonListView are left alone on selection.
                BaseView pageView = ((DownloadPagerAdapter) pagerAdapter).pageAt(i);
                if (pageView instanceof LessonListView)
                {
                    ((LessonListView) pageView).loadData();
                }
            }
        };
    }

    @Override
    protected androidx.viewpager.widget.PagerAdapter createPagerAdapter()
    {
        // The casts to DownloadPagerAdapter in this class rely on the pager's adapter being the
        // one built here.
        return new DownloadPagerAdapter(getContext2());
    }
}
