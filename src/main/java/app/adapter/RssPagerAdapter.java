/*
 * Supplies a three-page ViewPager of RSS pages: the feed list, featured episodes and the import
 * form. All three are built once in the constructor and reused. Pages are added and removed by
 * index through pageAt. The page's view is the key object the pager compares by identity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.obmelio.englishlistening.R;

import util.Logger;
import app.lesson.ui.LessonListPage;
import app.lesson.ui.LessonListView;
import app.lesson.ui.RssImportFrame;
import fragments.LazyFragment;

/**
 * Pager of the RSS list, episode and import pages, selected by page index
 */
public class RssPagerAdapter extends PagerAdapter {

    /**
     * Page indexes 0, 1 and 2; only tabImport is read in pageAt, where the other two pages are
     * compared against literal values.
     */
    private final int tabList, tabEpisodes, tabImport;
    Context context;
    private LessonListPage listPage;
    private RssImportFrame importPage;
    private LessonListView episodesPage;

    public RssPagerAdapter(Context context) {
        tabList = 0;
        tabEpisodes = 1;
        tabImport = 2;
        this.context = context;
        listPage = new LessonListPage(context);
        importPage = new RssImportFrame(context);
        episodesPage = LessonListView.newFeatured(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageAt(position).getView());
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Only the list page keeps its index. Every other object gives POSITION_NONE, so the pager may
     * recreate those pages when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object == listPage.getView())
            return 0;
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s = "Untitled";
        if (position == 0) s = context.getResources().getString(R.string.rss_list_title);
        else if (position == 1) s = context.getResources().getString(R.string.rss_episode_tab_title);
        else if (position == 2) s = context.getResources().getString(R.string.rss_import_title);
        return s;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view returned here is the key that isViewFromObject later matches by identity.
        View page = pageAt(position).getView();
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Indexes beyond 2 get a new placeholder page on every call. It has no-op loadData and
     * refresh, and shows the index followed by "emptyview" in black text.
     */
    public LazyFragment pageAt(int index) {
        if (index == 0) return listPage;
        else if (index == 1) return episodesPage;
        else if (index == tabImport) return importPage;
        else
            return new LazyFragment(context) {
                @Override
                protected RecyclerView createRecyclerView() {
                    return new RecyclerView(RssPagerAdapter.this.context);
                }

                @Override
                public void loadData() {
                }

                @Override
                public void refresh() {
                }

                @Override
                protected View createView() {
                    FrameLayout frameLayout = new FrameLayout(RssPagerAdapter.this.context);
                    TextView tv = new TextView(RssPagerAdapter.this.context);
                    tv.setTextColor(Color.BLACK);
                    Logger.log("emptyview", index);
                    tv.setText(index + "emptyview");
                    frameLayout.addView(tv);
                    return frameLayout;
                }
            };
    }

    public LessonListView getEpisodesPage() {
        return episodesPage;
    }

    public RssImportFrame getImportPage() {
        return importPage;
    }

    public LessonListPage getListPage() {
        return listPage;
    }
}
