/*
 * Shows the lesson list as a lazily built page: a RecyclerView with a LessonAdapter inside a
 * SwipeRefreshLayout, filled through a ListPresenter that must be set via LessonListPageHelper
 * before the view is created. Loads start from createView, pull-to-refresh, loadData and the
 * adapter's load-more callback. A load ends in onLoadFinished or showToast, and both clear the
 * loading flag and stop the spinner. When a finished load leaves the adapter empty, a footer
 * invites an RSS import, and the first such result switches to the import tab.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import app.adapter.LessonAdapter;
import app.adapter.PagedAdAdapter;
import util.Logger;
import app.model.Notice;
import app.presenter.ListPresenter;
import app.res2.Analytics;
import app.util.AppUtils;
import app.util.IconTheme;
import app.view.ListPageView;
import fragments.LazyFragment;
import fragments.TabbedFragment;
import ui.BaseView;

public class LessonListPage extends LazyFragment implements
        ListPageView,
        SwipeRefreshLayout.OnRefreshListener,
        LessonAdapter.ItemListener,
        PagedAdAdapter.OnLoadMoreListener {


    private boolean reloadPending;
    /**
     * Set only by loadIfNeeded and cleared when a load ends, so paging requests that arrive
     * mid-load are dropped.
     */
    private boolean loadingInProgress;

    ListPresenter presenter;
    private LessonAdapter adapter;
    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Makes the automatic jump to the import tab happen only for the first empty result.
     */
    private boolean firstLoad = true;

    public LessonListPage(Context context) {
        super(context);
    }

    /**
     * Builds the empty-list footer: an introduction text above a horizontally centered import
     * button, both in a full-width vertical layout. Callers attach the click handler to the
     * returned layout.
     */
    public static View createImportButtonView(Context context) {
        SimpleTextAndIconButton button = new SimpleTextAndIconButton(context);
        button.setText(R.string.rss_import_button);
        button.setBigTextSize();
        button.setVisibility(View.VISIBLE);
        button.setBold();
        int color = ContextCompat.getColor(context, R.color.md_light_blue_A700);
        button.setTextColor(color);
        button.setIcon(new com.mikepenz.iconics.IconicsDrawable(context, GoogleMaterial.Icon.gmd_import_export)
                .color(color)
                .sizeRes(R.dimen.drawer_header_height));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        TextView textView = new TextView(context);
        textView.setText(R.string.rss_import_introduction);
        layout.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(button, buttonParams);
        return layout;
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onLessonUpdated(Notice notice) {
        if(adapter!=null) {
            adapter.addItem(notice);
        }
    }

    @Override
    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void loadData() {
        Logger.log("checkonrsslistfocus");
        // Nothing happens while a load runs or before createView has built the adapter. Otherwise
        // a reload happens only when one is pending or the list is empty.
        if (loadingInProgress) return;
        if (adapter == null) return;
        if (reloadPending || adapter.getDataCount() == 0) {
            adapter.onAdConfigChanged();
            updateEmptyState();
            reloadPending = false;
        }
    }

    public void updateEmptyState() {
        if (adapter != null) {
            // Tells the presenter whether items are already shown, along with the secondary check
            // state. Every load path in this page goes through here.
            presenter.loadList(adapter.getDataCount() > 0, isSecondaryChecked());
        }
    }

    @Override
    public void showToast(int resourceId) {
        // Ends a load like onLoadFinished does, but puts the message resource into the adapter
        // footer instead of the import view.
        loadingInProgress = false;
        refreshLayout.setRefreshing(false);
        adapter.setFooterCount(resourceId);
    }

    private void loadIfNeeded() {
        if (loadingInProgress) return;
        // Logs the item count the adapter reports before the next page is requested.
        Analytics.getInstance().trackListLoaded(recyclerView.getAdapter().getItemCount());
        loadingInProgress = true;
        updateEmptyState();
    }

    @Override
    public void onRefresh() {
        Analytics.getInstance().trackRefresh();
        // Refresh does not set loadingInProgress, so it can overlap a paging load.
        if (adapter != null) {
            adapter.onAdConfigChanged();
            updateEmptyState();
        }
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void openLesson(Notice lesson) {
        getMainActivity().onObjectSelected(lesson);
    }

    @Override
    public void onLoadFinished() {
        loadingInProgress = false;
        refreshLayout.setRefreshing(false);
        // On an empty result the import footer is rebuilt each time; a non-empty result clears the
        // footer with count 0.
        if (adapter != null && adapter.getDataCount() == 0) {
            if(firstLoad) {
                firstLoad = false;
                openImportTab();
            }
            View importView = createImportButtonView(getContext2());
            importView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImportTab();
                }
            });
            adapter.setFooterView(importView);
        } else {
            adapter.setFooterCount(0);
        }
    }

    /**
     * Selects tab index 2 only when the current fragment is a TabbedFragment; otherwise nothing
     * happens.
     */
    private void openImportTab() {
        BaseView fragment = getMainActivity().getCurrentFragment();
        if (fragment instanceof TabbedFragment) {
            ((TabbedFragment) fragment).selectTab(2);
        }
    }

    private LessonAdapter createAdapter() {
        LessonAdapter adapter = new LessonAdapter(getContext2());
        // Stable ids let RecyclerView keep item views matched to their items across data changes.
        adapter.setHasStableIds(true);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Insertions at the head scroll back to the top so newly added items are visible.
                if (positionStart == 0) layoutManager.scrollToPosition(0);
            }
        });
        adapter.setLoadMoreListener(this);
        adapter.setItemListener(this);
        return adapter;
    }

    @Override
    public void onLoadMore() {
        loadIfNeeded();
    }

    @Override
    protected View createView() {
        // The inflated content becomes the only child of a new SwipeRefreshLayout, and that layout
        // is the view returned to the fragment.
        View view = View.inflate(getContext2(), R.layout.content_lesson_list, null);
        recyclerView = view.findViewById(R.id.recycler_view_lesson_list);
        refreshLayout = new SwipeRefreshLayout(getContext2());
        refreshLayout.addView(view);
        getMainActivity().getDownloadComponent().register(this);
        // Requires the presenter injected through LessonListPageHelper; this page is attached to
        // it before the first load at the end of this method.
        presenter.setView(this);
        layoutManager = new LinearLayoutManager(getContext2());
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        DividerItemDecoration divider = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext2(), R.drawable.divider);
        IconTheme.setInset(dividerDrawable, AppUtils.dpToPx(getContext2(), 10));
        divider.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(divider);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Initial load. The adapter must exist by now, because updateEmptyState skips the
        // presenter while it is null.
        updateEmptyState();
        return refreshLayout;
    }
}
