/*
 * Builds the RSS section as a paged screen on PagerFragment: createPagerAdapter supplies an
 * RssPagerAdapter, and every other method casts the inherited pagerAdapter back to that type to
 * reach its list, episodes and import pages. The feed list and episodes pages act as refresh
 * listeners, and all three are handed out as lazy fragments.
 */
package fragments;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.RssPagerAdapter;
import app.lesson.ui.LessonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The RSS root screen (drawer key 1): feed list, episodes and the import page.
 */
public class RssFragment extends PagerFragment
{
    /**
     * Tab index selected by prepareImport; it is the third page, matching the import page's place
     * in the order getLazyFragments lists them.
     */
    private static final int IMPORT_TAB = 2;

    public RssFragment(Context context)
    {
        super(context);
    }

    @Override
    protected PagerAdapter createPagerAdapter()
    {
        return new RssPagerAdapter(getContext2());
    }

    @Override
    protected ViewPager.OnPageChangeListener createPageChangeListener()
    {
        return new ViewPager.SimpleOnPageChangeListener()
        {
            // Calls loadData on a page each time the pager selects it, so a page fetches its data
            // when it is shown.
            @Override
            public void onPageSelected(int i)
            {
                ((RssPagerAdapter) pagerAdapter).pageAt(i).loadData();
            }
        };
    }

    @Override
    public List<SwipeRefreshLayout.OnRefreshListener> getRefreshListeners()
    {
        List<SwipeRefreshLayout.OnRefreshListener> refreshers = new ArrayList<>();
        // The feed list page refreshes first, then the episodes page through getListFragments; the
        // import page gets no refresh.
        refreshers.add(((RssPagerAdapter) pagerAdapter).getListPage());
        refreshers.addAll(getListFragments());
        return refreshers;
    }

    @Override
    public List<LazyFragment> getLazyFragments()
    {
        RssPagerAdapter adapter = (RssPagerAdapter) pagerAdapter;
        List<LazyFragment> pages = new ArrayList<>();
        pages.add(adapter.getListPage());
        pages.add(adapter.getEpisodesPage());
        pages.add(adapter.getImportPage());
        return pages;
    }

    @Override
    public List<LessonListView> getListFragments()
    {
        List<LessonListView> lists = new ArrayList<>();
        lists.add(((RssPagerAdapter) pagerAdapter).getEpisodesPage());
        return lists;
    }

    /** Shows the import page. */
    public void prepareImport()
    {
        selectTab(IMPORT_TAB);
    }

    /** Checks the feed at the given address on the import page. */
    public void importFeed(String url)
    {
        ((RssPagerAdapter) pagerAdapter).getImportPage().setFeedUrl(url);
    }
}
