package fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.lesson.ui.LessonListView;

import java.util.List;

/**
 * A TabbedFragment whose tabs are the pages of a ViewPager. The adapter is created in the
 * constructor, so subclasses can use pagerAdapter from their own constructors.
 */
public abstract class PagerFragment extends TabbedFragment
{
    protected PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private int selectedTab;

    public PagerFragment(Context context)
    {
        super(context);
        pagerAdapter = createPagerAdapter();
    }

    protected abstract PagerAdapter createPagerAdapter();

    protected abstract ViewPager.OnPageChangeListener createPageChangeListener();

    public abstract List<SwipeRefreshLayout.OnRefreshListener> getRefreshListeners();

    public abstract List<LazyFragment> getLazyFragments();

    public abstract List<LessonListView> getListFragments();

    @Override
    protected View createView()
    {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(getContext());
        viewPager = new ViewPager(getContext());
        viewPager.setId(View.generateViewId());
        viewPager.setOffscreenPageLimit(Math.max(1, pagerAdapter.getCount() - 1));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(createPageChangeListener());
        viewPager.setCurrentItem(selectedTab, false);
        tabLayout.setupWithViewPager(viewPager);
        layout.addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }

    public int getCurrentPosition()
    {
        return viewPager != null ? viewPager.getCurrentItem() : selectedTab;
    }

    @Override
    public void setPlayingKey(String key)
    {
        for (LessonListView list : getListFragments())
            list.filterByQuery(key);
    }

    @Override
    public void selectTab(int index)
    {
        selectedTab = index;
        if (viewPager != null)
            viewPager.setCurrentItem(index);
    }

    @Override
    public int getSelectedTab()
    {
        return getCurrentPosition();
    }

    @Override
    public void reload(boolean showProgress)
    {
        for (SwipeRefreshLayout.OnRefreshListener listener : getRefreshListeners())
            listener.onRefresh();
    }

    @Override
    public void filter(String query)
    {
        for (LessonListView list : getListFragments())
            list.onItemUpdated(query);
    }

    @Override
    public void applyFilters()
    {
        refresh();
    }

    @Override
    public void refresh()
    {
        for (LazyFragment page : getLazyFragments())
            page.refresh();
    }
}
