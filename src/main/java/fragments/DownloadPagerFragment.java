/*
 * Pager of collection lists backed by a CollectionPagerAdapter that has a normal page and an RSS
 * page. Both pages serve as refresh listeners and lazy fragments, while the lesson-list set stays
 * empty. Selecting a page calls that page's loadData, and getCurrentFragment resolves the page at
 * the current position.
 */
package fragments;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CollectionPagerAdapter;
import app.lesson.ui.CollectionListFrame;
import app.lesson.ui.LessonListView;

import java.util.ArrayList;
import java.util.List;

public class DownloadPagerFragment extends PagerFragment
{
    public DownloadPagerFragment(Context context)
    {
        super(context);
    }

    @Override
    public List<SwipeRefreshLayout.OnRefreshListener> getRefreshListeners()
    {
        List<SwipeRefreshLayout.OnRefreshListener> refreshers = new ArrayList<>();
        // Returns an empty list while no pager adapter exists; otherwise the normal page comes
        // before the RSS page.
        if (pagerAdapter != null)
        {
            // These casts rely on the pager's adapter being the CollectionPagerAdapter built in
            // createPagerAdapter.
            refreshers.add(((CollectionPagerAdapter) pagerAdapter).getNormalFragment());
            refreshers.add(((CollectionPagerAdapter) pagerAdapter).getRssFragment());
        }
        return refreshers;
    }

    @Override
    public List<LazyFragment> getLazyFragments()
    {
        ArrayList<LazyFragment> lazyFragments = new ArrayList<>();
        if (pagerAdapter != null)
        {
            lazyFragments.add(((CollectionPagerAdapter) pagerAdapter).getNormalFragment());
            lazyFragments.add(((CollectionPagerAdapter) pagerAdapter).getRssFragment());
        }
        return lazyFragments;
    }

    @Override
    public List<LessonListView> getListFragments()
    {
        // Always a fresh empty list, so callers iterating lesson lists find nothing for this
        // pager.
        return new ArrayList<>();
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

            // Each selection calls loadData on the page at index i, as returned by the adapter's
            // fragmentAt.
            @Override
            public void onPageSelected(int i)
            {
                ((CollectionPagerAdapter) pagerAdapter).fragmentAt(i).loadData();
            }
        };
    }

    @Override
    protected androidx.viewpager.widget.PagerAdapter createPagerAdapter()
    {
        return new CollectionPagerAdapter(getContext2());
    }

    public CollectionListFrame getCurrentFragment()
    {
        return ((CollectionPagerAdapter) pagerAdapter).fragmentAt(getCurrentPosition());
    }
}
