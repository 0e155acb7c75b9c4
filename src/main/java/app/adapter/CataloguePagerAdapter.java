/*
 * Supplies four catalogue pages to a ViewPager: popular, RSS, subscribed and the full library,
 * each built once in the constructor and reused for the adapter's lifetime. instantiateItem adds a
 * page's view to the container and returns that same view as the page key. isViewFromObject and
 * getItemPosition therefore match pages by reference, and destroyItem removes the view that pageAt
 * returns for the position. The tab index constants drive pageAt, getPageTitle and getItemPosition
 * together. Positions outside them get a new placeholder page that shows its position number.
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

import app.lesson.ui.LessonListView;
import util.Logger;
import fragments.LazyFragment;
import library.LibraryFragment;

public class CataloguePagerAdapter extends PagerAdapter {
    /**
     * Tab order is popular 0, RSS 1, subscribed 2, all catalogue 3; these constants must stay a
     * permutation of 0..3 to match the count of 4 returned by getCount.
     */
    private final int popularTabIndex = 0;
    private final int allTabIndex = 3;
    private final int subscribeTabIndex = 2;
    private final int rssTabIndex = 1;

    private LessonListView popularView;
    private LibraryFragment allCatalogueView;
    private LessonListView subscribeView;
    private LessonListView rssView;

    Context context;

    public CataloguePagerAdapter(Context context) {
        this.context = context;

        this.allCatalogueView = new LibraryFragment(context);
        this.subscribeView = LessonListView.newDefault(context);
        this.popularView = LessonListView.newTrending(context);
        // Only the popular page is created with the pending flag set; the other three are built
        // without it.
        this.popularView.setPending(true);
        this.rssView = LessonListView.newFeatured(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Because pages live in fields, pageAt returns the same page whose view instantiateItem
        // added, so this removes exactly that view.
        container.removeView(this.pageAt(position).getView());
    }

    @Override
    public int getCount() {
        // Must equal the number of tab index constants; any higher position would fall through to
        // a placeholder page.
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // A view that belongs to none of the four pages yields POSITION_NONE, which makes
        // ViewPager drop that item on the next notifyDataSetChanged.
        int index = POSITION_NONE;
        if (object==this.popularView.getView()){
            index = this.popularTabIndex;
        }
        else if (object==this.subscribeView.getView()){
            index = this.subscribeTabIndex;
        }
        else if (object==this.allCatalogueView.getView()){
            index = this.allTabIndex;
        }
        else if (object==this.rssView.getView()){
            index = this.rssTabIndex;
        }
        return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fallback title for a position that matches no tab constant.
        String title = "Untitled";
        if (position==this.popularTabIndex){
            title = this.context.getResources().getString(R.string.popular_tab_title);
        }
        else if (position==this.subscribeTabIndex){
            title = this.context.getResources().getString(R.string.subscribeb_tab_title);
        }
        else if (position==this.allTabIndex){
            title = this.context.getResources().getString(R.string.all_catalogue_tab_title);
        }
        else if (position==this.rssTabIndex){
            title = this.context.getResources().getString(R.string.rss_episode_tab_title);
        }

        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LazyFragment page = this.pageAt(position);
        View view = page.getView();
        container.addView(view);
        // Returning the view itself as the key is what lets isViewFromObject and getItemPosition
        // compare by reference.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Maps a tab position to its stored page; any other position builds a new anonymous page on
     * every call, so the result has no stable identity.
     */
    public LazyFragment pageAt(int position){
        if (position==this.popularTabIndex){
            return this.popularView;
        }
        else if (position==this.subscribeTabIndex) {
            return this.subscribeView;
        }
        else if (position==allTabIndex){
            return this.allCatalogueView;
        }
        else if (position==this.rssTabIndex){
            return this.rssView;
        }
        // Placeholder page for unexpected positions
        return new LazyFragment(this.context) {
            @Override
            protected RecyclerView createRecyclerView() {
                return new RecyclerView(CataloguePagerAdapter.this.context);
            }

            @Override
            protected View createView() {
                ViewGroup layout = new FrameLayout(CataloguePagerAdapter.this.context);
                TextView textView = new TextView(CataloguePagerAdapter.this.context);
                textView.setTextColor(Color.BLACK);
                Logger.log("emptyview",position);
                // The placeholder shows the position followed by "emptyview", so position 5 shows
                // "5emptyview".
                textView.setText(position+"emptyview");
                layout.addView(textView);

                return layout;
            }

            @Override
            public void loadData() {

            }

            @Override
            public void refresh() {

            }
        };
    }

    /**
     * Returns the same instance the pager displays, so callers can reload or refresh the visible
     * RSS list directly.
     */
    public LessonListView getRssView() {
        return rssView;
    }

    public LessonListView getSubscribeView() {
        return subscribeView;
    }

    public LessonListView getPopularView() {
        return popularView;
    }
}
