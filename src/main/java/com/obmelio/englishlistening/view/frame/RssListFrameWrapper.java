/*
 * Shows the user's RSS feeds in a pull-to-refresh list and joins an RssListPresenter to an
 * RssItemAdapter. createContentView builds the view tree, injects and attaches the presenter, and
 * registers this class as refresh, adapter-event and item-action listener, so swipe, load-more and
 * tap callbacks all return here. Load outcomes arrive through showLoadResult and showErrorAt,
 * which clear the requestPending flag that loadNextPage sets. When a load ends with no feeds, an
 * import header is shown, and on the first such result only the import tab is also opened.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.Logger;
import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.contract.RssListView;
import com.obmelio.englishlistening.model.RssFeed;
import com.obmelio.englishlistening.presenter.RssListPresenter;
import com.obmelio.englishlistening.ui.BaseFrameWrapper;
import com.obmelio.englishlistening.ui.adapter.BaseRssItemAdapter;
import com.obmelio.englishlistening.ui.adapter.RssItemAdapter;
import com.obmelio.englishlistening.ui.util.AppPreferences;
import com.obmelio.englishlistening.view.fragment.BaseFragment;
import com.obmelio.englishlistening.view.fragment.ImportTabFragment;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class RssListFrameWrapper extends BaseFragment implements RssListView,
    SwipeRefreshLayout.OnRefreshListener, RssItemAdapter.AdapterEventListener,
    BaseRssItemAdapter.ItemActionListener {
  /**
   * Not bound from the layout: created in createContentView and used as the root that wraps the
   * inflated content.
   */
  SwipeRefreshLayout swipeRefresh;

  @BindView(R.id.recycler_view_lesson_list) RecyclerView recyclerView;
  /**
   * Null until the inject call in createContentView fills it; attachView and
   * updateImportVisibility depend on that having happened.
   */
  RssListPresenter presenter;

  private RssItemAdapter adapter;
  private LinearLayoutManager layoutManager;

  /**
   * Cleared after each reload in reloadIfNeeded; while true, that method reloads even a list that
   * already has items.
   */
  private boolean forceReload;
  /**
   * Set by loadNextPage and cleared by showLoadResult and showErrorAt; while set, further
   * load-more calls and reloadIfNeeded do nothing.
   */
  private boolean requestPending;
  /**
   * Starts true so that only the first empty load result switches to the import tab; later empty
   * results just show the import header.
   */
  private boolean importHintPending = true;

  public RssListFrameWrapper(Context context) {
    super(context);
  }

  /**
   * The data observer reads layoutManager, so that field must be set before this adapter reports
   * any insertion.
   */
  private RssItemAdapter createAdapter() {
    RssItemAdapter rssItemAdapter = new RssItemAdapter(getContext());
    rssItemAdapter.setHasStableIds(true);
    rssItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void d(int positionStart, int itemCount) {
        // Keep the list at the top when items arrive at its start.
        if (positionStart == 0) layoutManager.x1(0);
      }
    });
    // Registering this class for both listener types routes onLoadMore and openFeed back into this
    // frame.
    rssItemAdapter.setEventListener(this);
    rssItemAdapter.setItemActionListener(this);
    return rssItemAdapter;
  }

  @Override protected View createContentView() {

    View contentView = View.inflate(getContext(), R.layout.content_lesson_list, null);
    // Must come before any use of recyclerView below, which stays null until bound.
    ButterKnife.bind(this, contentView);

    swipeRefresh = new SwipeRefreshLayout(getContext());
    swipeRefresh.addView(contentView);

    // inject fills presenter, so attachView can only run after it.
    getMainActivity().getAppComponent().inject(this);
    presenter.attachView(this);

    // Created before createAdapter is called, because the adapter's observer scrolls through this
    // manager.
    layoutManager = new LinearLayoutManager(getContext());

    swipeRefresh.setOnRefreshListener(this);
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setItemAnimator(null);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(recyclerView.getContext(), layoutManager.m2());
    Drawable mDivider = ContextCompat.f(getContext(), R.drawable.divider);
    AppPreferences.resizeDrawable(mDivider, DpUtils.dpToPx(10));

    dividerItemDecoration.setDrawable(mDivider);
    recyclerView.h(dividerItemDecoration);

    adapter = createAdapter();
    recyclerView.setAdapter(adapter);

    // Runs last because it needs both adapter and presenter in place.
    updateImportVisibility();
    return swipeRefresh;
  }

  /**
   * Ends a pending load: stops the spinner, then either shows the import header when there are no
   * data items or tells the adapter that loading finished, at position 0.
   */
  @Override public void showLoadResult() {
    requestPending = false;
    swipeRefresh.setRefreshing(false);

    if (adapter != null && adapter.getDataItemCount() == 0) {
      if (importHintPending) {
        importHintPending = false;
        openImportTab();
      }

      // A new header is built on every empty result, and tapping it opens the import tab.
      View importHead = createImportHeader(getContext());
      importHead.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          openImportTab();
        }
      });
      adapter.setHeaderView(importHead);
    } else {
      adapter.finishLoading(0);
    }
  }

  /**
   * Builds a vertical block with an intro text above a horizontally centred button carrying the
   * import icon in light blue; it keeps no state, so any context can use it.
   */
  public static View createImportHeader(Context context) {
    SimpleTextAndIconButton btnPullToRefresh = new SimpleTextAndIconButton(context);
    btnPullToRefresh.setText(R.string.rss_import_button);
    btnPullToRefresh.applyTextStyle();
    btnPullToRefresh.setVisibility(View.VISIBLE);
    btnPullToRefresh.applyIconStyle();
    int color = ContextCompat.d(context, R.color.md_light_blue_A700);
    btnPullToRefresh.setTextColor(color);
    IconicsDrawable iconicsDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_import_export).f(color);
    btnPullToRefresh.setIcon(iconicsDrawable.B(R.dimen.drawer_header_height));

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    TextView txtIntro = new TextView(context);
    txtIntro.setText(R.string.rss_import_introduction);

    // -2 is the value of WRAP_CONTENT, so the intro spans the full width at its natural height.
    LayoutParams introLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, -2);
    linearLayout.addView(txtIntro, introLayoutParams);

    LayoutParams btnPullLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    btnPullLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    linearLayout.addView(btnPullToRefresh, btnPullLayoutParams);

    return linearLayout;
  }

  @Override public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * Feeds delivered before the adapter exists are dropped.
   */
  @Override public void addFeed(RssFeed rssItem) {
    if (adapter != null) {
      adapter.addItem(rssItem);
    }
  }

  @Override public void showRefreshing() {
    swipeRefresh.setRefreshing(true);
  }

  /**
   * Skipped while a page request is pending; otherwise reloads when forced or empty, e.g. a list
   * of 0 feeds reloads, one with 3 does not unless forceReload is set.
   */
  @Override public void reloadIfNeeded() {
    Logger.log("checkonrsslistfocus");
    if (!requestPending && adapter != null) {
      if (forceReload || adapter.getDataItemCount() == 0) {
        adapter.reload();
        updateImportVisibility();
        forceReload = false;
      }
    }
  }

  public void updateImportVisibility() {
    if (adapter != null) {
      presenter.updateState(adapter.getDataItemCount() > 0, getTitleRes());
    }
  }

  private void loadNextPage() {
    if (!requestPending) {
      // Logs the RecyclerView adapter's getItemCount, not getDataItemCount.
      AnalyticsTracker.getInstance().logLoadMore(recyclerView.getAdapter().getItemCount());
      requestPending = true;
      updateImportVisibility();
    }
  }

  @Override public void showErrorAt(int position) {
    requestPending = false;
    swipeRefresh.setRefreshing(false);
    adapter.finishLoading(position);
  }

  /**
   * Unlike reloadIfNeeded, reloads whatever requestPending and forceReload hold.
   */
  @Override public void refreshAll() {
    AnalyticsTracker.getInstance().logRefresh();
    if (adapter != null) {
      adapter.reload();
      updateImportVisibility();
    }
  }

  @Override public void onRefresh() {
    refreshAll();
  }

  @Override public void openFeed(RssFeed rssFeedDto) {
    getMainActivity().showRssFeed(rssFeedDto);
  }

  @Override public void onLoadMore() {
    loadNextPage();
  }

  /**
   * Does nothing unless the current frame is an ImportTabFragment, which is then switched to the
   * tab at index 2.
   */
  private void openImportTab() {
    BaseFrameWrapper stackFrame = getMainActivity().getCurrentFrame();
    if (stackFrame instanceof ImportTabFragment) {
      ((ImportTabFragment) stackFrame).selectTab(2, false);
    }
  }
}
