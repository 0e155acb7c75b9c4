/*
 * Supplies a two-page ViewPager holding a downloaded-lessons list and a history list, both built
 * once in the constructor and reused. Pages are added to and removed from the pager container by
 * index through pageAt. The page's own view serves as the pager's key object, so isViewFromObject
 * and getItemPosition compare by identity.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obmelio.englishlistening.R;

import util.Logger;
import app.feed.ItemState;
import app.lesson.ui.LessonListView;
import ui.BaseView;

/**
 * Pager of the downloaded and history pages, selected by page index
 */
public class DownloadPagerAdapter extends PagerAdapter {

    Context context;
    private LessonListView downloadedPage;
    private LessonListView historyPage;

    public DownloadPagerAdapter(Context c) {
        context = c;
        downloadedPage = LessonListView.newWithSubject(c, ItemState.downloaded);
        // Only the downloaded page starts in the pending state; the history page is left as
        // created.
        downloadedPage.setPending(true);
        historyPage = LessonListView.newWithSubject(c, ItemState.opened);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageAt(position).getView());
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // The two fixed page views keep their index. Any other object gives POSITION_NONE, which
        // tells the pager to drop that page on a data-set change.
        if (object == downloadedPage.getView())
            return 0;
        else if (object == historyPage.getView())
            return 1;
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s = "Untitled";
        if (position == 0) s = context.getResources().getString(R.string.downloaded_tab_title);
        else if (position == 1) s = context.getResources().getString(R.string.history_tab_title);
        return s;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view returned here is the key that isViewFromObject later compares by identity.
        View page = pageAt(position).getView();
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    public LessonListView getDownloadedPage() {
        return downloadedPage;
    }

    public LessonListView getHistoryPage() {
        return historyPage;
    }

    /**
     * Indexes other than 0 and 1 get a new placeholder page each call, showing the index followed
     * by "emptyview" in black text.
     */
    public BaseView pageAt(int index) {
        if (index == 0) return downloadedPage;
        else if (index == 1) return historyPage;
        else
            return new BaseView(context) {

                @Override
                protected View createView() {
                    FrameLayout frameLayout = new FrameLayout(DownloadPagerAdapter.this.context);
                    TextView tv = new TextView(DownloadPagerAdapter.this.context);
                    tv.setTextColor(Color.BLACK);
                    Logger.log("emptyview", index);
                    tv.setText(index + "emptyview");
                    frameLayout.addView(tv);
                    return frameLayout;
                }
            };
    }
}
