/*
 * Supplies two collection pages to a ViewPager, normal at 0 and RSS at 1, each built once in the
 * constructor. instantiateItem adds a page's view and returns that view as the key, so
 * isViewFromObject and getItemPosition match pages by reference. destroyItem removes the view of
 * the page that fragmentAt returns for the position. Other positions get a new placeholder frame
 * whose view shows the position number.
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

import app.lesson.ui.CollectionListFrame;
import util.Logger;

public class CollectionPagerAdapter extends PagerAdapter {
    private CollectionListFrame normalFragment;
    private CollectionListFrame rssFragment;

    Context context;

    public CollectionPagerAdapter(Context context) {
        this.context = context;

        // The RSS frame is built with the extra true argument; only the normal frame is marked
        // pending.
        this.rssFragment = new CollectionListFrame(context,true);
        this.normalFragment = new CollectionListFrame(context);
        this.normalFragment.setPending(true);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // fragmentAt returns the stored frame, so this removes the same view that instantiateItem
        // added.
        container.removeView(this.fragmentAt(position).getView());
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Views from neither frame return POSITION_NONE, so ViewPager drops them on
        // notifyDataSetChanged.
        int index = POSITION_NONE;
        if (object==this.normalFragment.getView()){
            index = 0;
        }
        else if (object==this.rssFragment.getView()){
            index = 1;
        }
        return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fallback title for any position other than 0 or 1.
        String title = "Untitled";
        if (position==0){
            title = this.context.getResources().getString(R.string.collections_normal_tab_title);
        }
        else if (position==1){
            title = this.context.getResources().getString(R.string.collections_rss_tab_title);
        }

        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CollectionListFrame fragment = this.fragmentAt(position);
        View view = fragment.getView();
        container.addView(view);
        // The view doubles as the page key, matching the reference checks in isViewFromObject and
        // getItemPosition.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    public CollectionListFrame getNormalFragment() {
        return normalFragment;
    }

    public CollectionListFrame getRssFragment() {
        return rssFragment;
    }

    /**
     * Positions other than 0 and 1 build a new placeholder on each call, so its identity is not
     * stable.
     */
    public CollectionListFrame fragmentAt(int position){
        if (position==0){
            return this.normalFragment;
        }
        else if (position==1) {
            return this.rssFragment;
        }

        // Placeholder page for unexpected positions
        return new CollectionListFrame(this.context){

            @Override
            protected View createView() {
                ViewGroup layout = new FrameLayout(CollectionPagerAdapter.this.context);
                TextView textView = new TextView(CollectionPagerAdapter.this.context);
                textView.setTextColor(Color.BLACK);
                Logger.log("emptyview",position);
                // Position 2 would show "2emptyview".
                textView.setText(position+"emptyview");
                layout.addView(textView);

                return layout;
            }
        };
    }
}
