/*
 * Catalogue pager over a CataloguePagerAdapter whose subscribe, popular and RSS views serve as
 * lesson lists, lazy fragments and refresh listeners. getFirstFragment, getSecondFragment and
 * getThirdFragment return the RSS, subscribe and popular views. Selecting a page loads that page's
 * data.
 */
package fragments;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CataloguePagerAdapter;
import app.lesson.ui.LessonListView;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragment extends PagerFragment
{
    public MainPagerFragment(Context context)
    {
        super(context);
    }

    @Override
    public List<SwipeRefreshLayout.OnRefreshListener> getRefreshListeners()
    {
        // LessonListView must be a SwipeRefreshLayout.OnRefreshListener for this addAll to compile.
        List<SwipeRefreshLayout.OnRefreshListener> refreshers = new ArrayList<>();
        refreshers.addAll(getListFragments());
        return refreshers;
    }

    @Override
    public List<LazyFragment> getLazyFragments()
    {
        // Order is subscribe, popular, RSS, which is not the first, second, third order of the
        // accessors.
        ArrayList<LazyFragment> lazyFragments = new ArrayList<>();
        lazyFragments.add(getSecondFragment());
        lazyFragments.add(getThirdFragment());
        lazyFragments.add(getFirstFragment());

        return lazyFragments;
    }

    @Override
    public List<LessonListView> getListFragments()
    {
        // Built in the same order as getLazyFragments, so index k names the same view in both
        // lists.
        ArrayList<LessonListView> lazyFragments = new ArrayList<>();
        lazyFragments.add(getSecondFragment());
        lazyFragments.add(getThirdFragment());
        lazyFragments.add(getFirstFragment());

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

            // Every selection reloads the page at index i through the adapter's pageAt.
            @Override
            public void onPageSelected(int i)
            {
                ((CataloguePagerAdapter) pagerAdapter).pageAt(i).loadData();
            }
        };
    }

    @Override
    protected androidx.viewpager.widget.PagerAdapter createPagerAdapter()
    {
        // The accessors below cast pagerAdapter to CataloguePagerAdapter, which holds only while
        // the adapter comes from this method.
        return new CataloguePagerAdapter(getContext2());
    }

    public LessonListView getFirstFragment()
    {
        return ((CataloguePagerAdapter) pagerAdapter).getRssView();
    }

    public LessonListView getSecondFragment()
    {
        return ((CataloguePagerAdapter) pagerAdapter).getSubscribeView();
    }

    public LessonListView getThirdFragment()
    {
        return ((CataloguePagerAdapter) pagerAdapter).getPopularView();
    }
}
