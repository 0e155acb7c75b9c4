package com.obmelio.englishlistening.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obmelio.englishlistening.R;

import app.res.StyleableIds;

import app.util.IconTheme;

/**
 * A horizontal strip of tabs bound to a {@link ViewPager}. A custom tab layout and the id of its
 * text view can be set with #setCustomTabView(int, int); tabs with known titles get an icon on top.
 */

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {
        /**
         * @return return the color of the indicator used when #position is selected.
         */
        int getIndicatorColor(int position);
    }
    /**
     * The strip is this scroll view's only child, and each tab is one child of the strip, so a
     * tab's index in the strip equals its page position. Scrolling, selection and click handling
     * all rely on that.
     */
    private final SlidingTabStrip tabStrip;
    private int titleOffset;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;
    private InternalPageChangeListener internalPageChangeListener;
    /**
     * Keyed by tab position. These are read only while tabs are built in populateTabStrip, so
     * entries must be present before setViewPager is called.
     */
    private SparseArray<String> tabContentDescriptions = new SparseArray<>();
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip is stretched to the viewport width, so weighted tabs from setDistributeEvenly
        // share the whole width even when they would be narrower than the screen.
        setFillViewport(true);// Make sure that the Tab Strips fills this View
        // 24dp in pixels, e.g. 48 px at density 2.0. This gap is left before the selected tab when
        // scrolling to it.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param textViewId  id of the {@link TextView} in the inflated view
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        // Takes effect only at the next setViewPager, because tabs are built there. A layout id of
        // 0 means the default TextView is used.
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Create a default view to be used for tabs. This is called if a custom tab view is not set via {@link #setCustomTabView(int, int)}.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(null, Typeface.BOLD);

        // Default text color comes from the styled attributes
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        textView.setSingleLine(true);
        textView.setTextColor(a.getColor(0, Color.WHITE));
        a.recycle();
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Use the theme's selectable item background
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        // 16dp of padding above and below and half of it at the sides, e.g. 48 px and 24 px at
        // density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding / 2, padding, padding / 2, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After reattaching, scroll back to the pager's current tab so that it is visible.
        if (viewPager != null)
            scrollToTab(viewPager.getCurrentItem(), 0);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p>
     * If you only require simple custmisation then you can use {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener} to be used
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager} to use when the tabs are clicked. The ViewPager pagerAdapter must
     * not be null at time of calling.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so passing null leaves an empty strip.
        tabStrip.removeAllViews();
        if (this.viewPager != null)
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        this.viewPager = viewPager;
        if (viewPager != null) {
            // The previous internal listener is removed and a new one is registered on every call.
            internalPageChangeListener = new InternalPageChangeListener();
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            // The pager's adapter must be set by now, because populateTabStrip reads its count
            // directly.
            populateTabStrip();
        }
    }

    /**
     * Create a tab view, set the tab text according to the pager adapter and add them to the parent view.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // The count is read once. Later changes to the adapter show only after setViewPager is
        // called again.
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View defaultTabView = null;
            TextView defaultTabTextView = null;

            // Inflate the tab view
            if (tabViewLayoutId != 0) {
                defaultTabView = LayoutInflater.from(getContext())
                        .inflate(tabViewLayoutId, tabStrip, false);
                // If the id is not found, the text view stays null and the fallback below applies.
                defaultTabTextView = (TextView) defaultTabView.findViewById(tabViewTextViewId);
            }

            // If we failed to inflate the custom tab view, create one
            if (defaultTabView == null) {
                defaultTabView = createDefaultTabView(getContext());
            }

            // A custom layout must either contain a TextView with the given id or be a TextView
            // itself, because the title is set on it unconditionally.
            if (defaultTabTextView == null && TextView.class.isInstance(defaultTabView))
                defaultTabTextView = (TextView) defaultTabView;// If the custom tab view doesn't have a text view, set default custom tab view as the text view.

            // If we're distributing space evenly, update the layout params
            if (distributeEvenly) {
                // The cast needs LinearLayout params. Inflating with tabStrip as root gives them,
                // and the default view sets them itself. Zero width with weight 1 makes all tabs
                // equally wide.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) defaultTabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            // Set the text in default tab text view
            String title = adapter.getPageTitle(i).toString();
            // Only the text before the first underscore is shown, e.g. "News_42" is shown as
            // "News".
            if (title.contains("_")) {
                String[] titleParts = title.split("_");
                defaultTabTextView.setText(titleParts[0]);
            } else {
                defaultTabTextView.setText(title);
            }

            // Icons are picked by comparing the shown text with string resources, so any change to
            // those strings changes which tab gets an icon. setCompoundDrawables uses the
            // drawable's existing bounds, so the icons must already have bounds.
            if (defaultTabTextView.getText().equals(getResources().getString(R.string.popular_tab_title))) {
                defaultTabTextView.setCompoundDrawables(null, IconTheme.getInstance().getPopularIcon(), null, null);
            } else if (defaultTabTextView.getText().equals(getResources().getString(R.string.subscribeb_tab_title))) {
                defaultTabTextView.setCompoundDrawables(null, IconTheme.getInstance().getSubscribedIcon(), null, null);
            } else if (defaultTabTextView.getText().equals(getResources().getString(R.string.all_catalogue_tab_title))) {
                defaultTabTextView.setCompoundDrawables(null, IconTheme.getInstance().getCatalogueIcon(), null, null);
            }

            if (defaultTabTextView.getText().equals(getResources().getString(R.string.rss_episode_tab_title))) {
                defaultTabTextView.setCompoundDrawables(null, IconTheme.getInstance().getRssEpisodeIcon(), null, null);
            }

            // A measure spec of 0 is UNSPECIFIED, which gives the natural width of text and icon.
            // Minimum width is that plus four times the left padding, e.g. 100 + 4 * 24 = 196 px.
            defaultTabTextView.measure(0, 0);
            defaultTabTextView.setMinWidth(defaultTabTextView.getMeasuredWidth() + defaultTabTextView.getPaddingLeft() * 4);
            // Setup the click listener
            defaultTabView.setOnClickListener(tabClickListener);

            // Tabs without an entry get no content description.
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null) defaultTabView.setContentDescription(desc);

            // Add the defaultTabView to our tab strip
            tabStrip.addView(defaultTabView);

            // The initial selection mirrors the pager. Later changes come from onPageSelected.
            if (i == viewPager.getCurrentItem()) defaultTabView.setSelected(true);
        }
    }

    /**
     * Scroll to the item located at the given position.
     * @param position the position of item to be scrolled to.
     * @param positionOffset extra offset in pixels added to the left edge of the tab.
     */
    private void scrollToTab(int position, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount(); // count of tabs
        // Positions without a tab are ignored, e.g. when the pager has more pages than the strip
        // has tabs.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
            return; //invalid position

        View selectedChild = tabStrip.getChildAt(position); // the selected tab by position
        if (selectedChild != null) {
            int expectedScrollX = selectedChild.getLeft() + positionOffset;
            // Only the first tab at rest scrolls to its exact left edge. Every other position
            // keeps titleOffset of space before it. HorizontalScrollView clamps the result to the
            // scrollable range.
            if (position > 0 || positionOffset > 0) expectedScrollX -= titleOffset; // leave titleOffset of space before the tab
            scrollTo(expectedScrollX, 0);
        }
    }

    private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the latest drag state, so that onPageSelected can tell a swipe in progress from an
         * idle pager.
         */
        private int scrollState;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();// count of tabs
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
                return; // invalid position

            // positionOffset runs from 0 to 1 as the pager moves toward position + 1, and the
            // indicator follows it.
            tabStrip.setSelectedIndicatorPosition(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // For example, an offset of 0.5 on a 200 px tab scrolls 100 px past the tab's left
            // edge.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth()) : 0; //wide of the selected tab
            scrollToTab(position, extraOffset); // set the scrollX position

            if (pageChangeListener != null)
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null)
                pageChangeListener.onPageScrollStateChanged(state);
        }
        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the indicator,
            // so it is only jumped here when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setSelectedIndicatorPosition(position, 0);
                scrollToTab(position, 0);
            }

            // Updating tabs states
            final int tabCount = tabStrip.getChildCount();
            // Every tab is updated so that exactly the new position stays selected.
            for (int i = 0; i < tabCount; i++)
                tabStrip.getChildAt(i).setSelected(position == i); //set selected or not
            if (pageChangeListener != null)
                pageChangeListener.onPageSelected(position);
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The tab index is found by identity among the strip's children, so the strip order
            // must match the adapter order.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i); // update view pager current tabItem
                    return;
                }
            }
        }
    }
}
