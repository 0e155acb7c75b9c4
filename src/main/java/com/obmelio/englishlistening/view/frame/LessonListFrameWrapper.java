/*
 * Shows a paged list of lessons. Which source it loads from is chosen by the factory or
 * constructor used: a shared item (collection, RSS feed, topic, word or unit), a search keyword, a
 * trending type, a select filter, RSS mode, or the plain lesson list. createView inflates the
 * layout, injects and attaches the presenter, and builds the adapter and its header through
 * createAdapter. loadData asks the presenter for the page that starts at the adapter's current
 * data count, and the presenter pushes results back through addItem, onLoadFinished and onError.
 * Changing the source clears the adapter before reloading, so paging restarts at offset zero.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.contract.LessonListView;
import com.obmelio.englishlistening.model.LessonCollection;
import com.obmelio.englishlistening.model.ListItem;
import com.obmelio.englishlistening.model.MediaItem;
import com.obmelio.englishlistening.model.ProgramLesson;
import com.obmelio.englishlistening.model.RssFeed;
import com.obmelio.englishlistening.model.RssLesson;
import com.obmelio.englishlistening.model.ShareContent;
import com.obmelio.englishlistening.model.ShareTopicContent;
import com.obmelio.englishlistening.model.ShareUnitContent;
import com.obmelio.englishlistening.model.ShareWordContent;
import com.obmelio.englishlistening.model.ShareableItem;
import com.obmelio.englishlistening.presenter.LessonListPresenter;
import com.obmelio.englishlistening.ui.BaseFrameWrapper;
import com.obmelio.englishlistening.ui.adapter.BaseRssItemAdapter;
import com.obmelio.englishlistening.ui.adapter.LessonAdapter;
import com.obmelio.englishlistening.ui.adapter.LoadMoreAdapter;
import com.obmelio.englishlistening.ui.util.AppPreferences;
import com.obmelio.englishlistening.ui.util.DialogTheme;
import com.obmelio.englishlistening.ui.util.MessageUtils;
import com.obmelio.englishlistening.view.fragment.BaseFragment;
import com.obmelio.englishlistening.view.fragment.ImportTabFragment;

import common.core.data.type.FilterType;
import common.core.data.type.SelectFilter;
import common.core.data.type.TrendingType;
import common.core.log.Logger;

/**
 * The class is its own refresh, adapter, item-action, filter-frame and trending-frame listener, so
 * callbacks from the list, its header frames and the swipe gesture all arrive here.
 */
public class LessonListFrameWrapper extends BaseFragment implements LessonListView, SwipeRefreshLayout.OnRefreshListener, LessonAdapter.Listener, BaseRssItemAdapter.ItemActionListener, FilterFrame.Listener, TrendingFrame.Listener {

    @BindView(R.id.recycler_view_lesson_list)
    RecyclerView recyclerView;
    /**
     * This field is not bound from the layout. createView builds it only when swipeEnabled is
     * true, so otherwise it stays null, and showLoading, onLoadFinished and onError each check it
     * first.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * The app component fills this in createView. loadData reaches it only when adapter is set,
     * and adapter is assigned after injection.
     */
    @Inject
    LessonListPresenter lessonLoader;

    private LinearLayoutManager layoutManager;
    private LessonAdapter adapter;
    private View contentView;
    /**
     * This flag is true from loadIfNeeded until onLoadFinished or onError clears it. While it is
     * set, further scroll-end loads and reloadIfEmpty are skipped.
     */
    private boolean loading;
    private boolean rssMode;
    /**
     * Each constructor sets at most one list source. loadData checks them in a fixed order:
     * currentItem, searchKeyword, trendingType, selectFilter, then rssMode.
     */
    private ShareableItem currentItem;
    protected TrendingType trendingType = null;
    /**
     * This is set to Normal together with selectFilter, and setFilter can change it. createAdapter
     * adds a FilterFrame header whenever it is non-null.
     */
    protected FilterType filterType = null;
    private SelectFilter selectFilter = null;
    private LessonActionMenu actionMenu;
    /**
     * This holds the dialog most recently built by showItemMenu, and each menu callback dismisses
     * it after acting.
     */
    private d.a.a.f_2 dialog;
    /**
     * createView reads this only once. It must therefore be set through setSwipeEnabled before the
     * view is created; after that it still gates onScrollEnd.
     */
    private boolean swipeEnabled = true;

    /**
     * The header frame is kept across adapter rebuilds, so createAdapter reuses it while the item
     * stays the same kind.
     */
    private BaseFrameWrapper childFrame;
    private String searchKeyword;

    public static LessonListFrameWrapper create(Context context) {
        return new LessonListFrameWrapper(context);
    }

    public static LessonListFrameWrapper ofRssMode(Context context) {
        return new LessonListFrameWrapper(context, true);
    }

    public static LessonListFrameWrapper ofTrending(Context context) {
        return new LessonListFrameWrapper(context, TrendingType.Trending);
    }

    public static LessonListFrameWrapper ofSelectFilter(Context context, SelectFilter selectFilter) {
        return new LessonListFrameWrapper(context, selectFilter);
    }

    public static LessonListFrameWrapper ofItem(Context context, ShareableItem item) {
        return new LessonListFrameWrapper(context, item);
    }

    public LessonListFrameWrapper(Context context) {
        super(context);
    }

    public LessonListFrameWrapper(Context context, ShareableItem item) {
        super(context);
        currentItem = item;
    }

    public LessonListFrameWrapper(Context context, boolean rssMode) {
        super(context);
        this.rssMode = rssMode;
    }

    public LessonListFrameWrapper(Context context, TrendingType trendingType) {
        super(context);
        this.trendingType = trendingType;
    }

    /**
     * A filtered list starts with FilterType.Normal, so the non-null filterType makes
     * createAdapter add a FilterFrame header.
     */
    public LessonListFrameWrapper(Context context, SelectFilter selectFilter) {
        super(context);
        this.selectFilter = selectFilter;
        this.filterType = FilterType.Normal;
    }

    @Override
    public void onScrollEnd() {
        // With swipe disabled the footer is hidden and reaching the end loads no more pages.
        if (swipeEnabled)
            loadIfNeeded();
    }

    @Override
    protected View createView() {
        // The view is inflated without a root; it is added to a SwipeRefreshLayout or returned as
        // is further down.
        View result = View.inflate(getContext(), R.layout.content_lesson_list, null);
        ButterKnife.bind(this, result);
        // Injection and attachView must come before any loadData, because loadData calls
        // lessonLoader.
        getMainActivity().getAppComponent().inject(this);
        lessonLoader.attachView(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.m2());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        // The divider drawable is sized to 10 dp, converted to pixels, before the decoration uses
        // it.
        AppPreferences.resizeDrawable(drawable, DpUtils.dpToPx(10));
        dividerDecoration.setDrawable(drawable);
        recyclerView.h(dividerDecoration);

        // The adapter is created after layoutManager because its data observer calls into
        // layoutManager.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // With swipe enabled, a new SwipeRefreshLayout wraps the inflated view and is returned.
        // Otherwise the bare view is returned, the load-more footer is removed and nested
        // scrolling is turned off.
        if (swipeEnabled) {
            refreshLayout = new SwipeRefreshLayout(getContext());
            refreshLayout.addView(result);
            refreshLayout.setOnRefreshListener(this);
            return refreshLayout;
        } else {
            adapter.setFooterMode(LoadMoreAdapter.FooterMode.None);
            recyclerView.setNestedScrollingEnabled(false);

            return result;
        }
    }

    /**
     * viewType is 0 with no item, 1 for a ShareUnitContent and -1 for any other item. The header
     * is chosen in the order filterType, trendingType, currentItem, and the load-more footer is
     * switched off for filtered, item and RSS-mode lists. The header passed to the adapter is
     * whatever contentView holds after these branches.
     */
    private LessonAdapter createAdapter() {
        int viewType = 0;
        if (currentItem != null) {
            if (currentItem instanceof ShareUnitContent) {
                viewType = 1;
            } else {
                viewType = -1;
            }
        }
        final LessonAdapter result = new LessonAdapter(getContext(), viewType);
        result.setLessonListener(this);
        result.setItemActionListener(this);
        result.setHasStableIds(true);
        result.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void d(int positionStart, int itemCount) {
                // The observer acts only when the reported change starts at position 0.
                if (positionStart == 0) {
                    layoutManager.x1(0);
                }
            }
        });
        if (filterType != null) {
            FilterFrame frame = new FilterFrame(getContext());
            frame.setListener(this);
            frame.setSelectFilter(filterType);
            contentView = frame;
            result.setFooterMode(LoadMoreAdapter.FooterMode.None);

        } else if (trendingType != null) {
            TrendingFrame table = new TrendingFrame(getContext());
            table.setSelectFilter(trendingType);
            table.setListener(this);
            contentView = table;

        } else if (currentItem != null) {
            if (currentItem instanceof ShareTopicContent || currentItem instanceof ShareWordContent) {
                // An existing ItemHeaderFrame is reused; a new one is made only when there is none
                // or the current one is of another kind.
                if (childFrame == null || !(childFrame instanceof ItemHeaderFrame)) {
                    childFrame = new ItemHeaderFrame(getContext(), currentItem);
                }
                contentView = childFrame.getView();

            } else if (currentItem instanceof RssFeed) {
                if (childFrame == null || !(childFrame instanceof RssFeedHeaderFrame)) {
                    RssFeedHeaderFrame frame = new RssFeedHeaderFrame(getContext(), (RssFeed) currentItem);
                    // A feed change in the header reloads the whole list through onRefresh.
                    frame.setListener(new RssFeedHeaderFrame.Listener() {
                        @Override
                        public void onFeedChanged() {
                            onRefresh();
                        }
                    });
                    childFrame = frame;
                }
                contentView = childFrame.getView();
            }
            result.setFooterMode(LoadMoreAdapter.FooterMode.None);

        } else if (rssMode) {
            result.setFooterMode(LoadMoreAdapter.FooterMode.None);
        }
        // A reused header may still be attached inside the previous adapter's views. A View can
        // have only one parent, so it is detached before setHeader adds it again.
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        result.setHeader(contentView);
        return result;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setFilter(FilterType filterType) {
        // Passing the same value does nothing. Otherwise the list is cleared, so the next page is
        // requested from offset 0.
        if (filterType != this.filterType) {
            this.filterType = filterType;
            if (adapter != null) {
                adapter.clear();
            }
            loadData();
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public ShareableItem getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(ShareableItem item) {
        // An item without a key is ignored.
        if (item.getKey() == null) {
            return;
        }
        // A new key, or no previous item, rebuilds the adapter, which also reloads. The same key
        // only updates the header in place. For example, a new RssFeed object with the key already
        // shown causes no reload, and only setFeed receives the new object.
        if (currentItem == null || !item.getKey().equals(currentItem.getKey())) {
            this.currentItem = item;
            rebuildAdapter();
        }
        if (childFrame != null) {
            if (childFrame instanceof ItemHeaderFrame) {
                ((ItemHeaderFrame) childFrame).setItem(item);

            } else if (childFrame instanceof RssFeedHeaderFrame) {
                if (item instanceof RssFeed) {
                    ((RssFeedHeaderFrame) childFrame).setFeed((RssFeed) item);
                }
            }
        }
    }

    @Override
    public void setTrendingType(TrendingType type) {
        // Unlike setFilter, nothing loads while the adapter is still null; the stored type is
        // picked up later by rebuildAdapter.
        if (type == trendingType) return;

        trendingType = type;
        if (adapter != null) {
            adapter.clear();
            adapter.setTrendingType(trendingType);
            loadData();
        }
    }

    /**
     * adapter.getDataCount() is the offset, so each call continues where the list stopped, and
     * callers clear the adapter first to start over. Argument order differs between presenter
     * calls. Most take (offset, pageSize), while the trending and plain loads take (pageSize,
     * offset), and search takes no page size. For example, with 20 items shown, the plain list
     * calls loadLessons(getPageSize(), 20).
     */
    private void loadData() {
        if (adapter != null) {
            adapter.setDisplayMode(getDisplayMode());
            if (currentItem != null) {
                Logger.log("checkgetdatalessonlist",currentItem.getKey());
                // Collections are split into RSS and ordinary lesson collections, and feeds use
                // their own call; any other shared item loads its lessons by key.
                if (currentItem instanceof LessonCollection) {
                    if (((LessonCollection) currentItem).isRssCollection())

                        lessonLoader.loadRssCollectionLessons(currentItem.getKey(), adapter.getDataCount(),getPageSize());
                    else lessonLoader.loadCollectionLessons(currentItem.getKey(), adapter.getDataCount(),getPageSize());
                } else if (currentItem instanceof RssFeed) {
                    lessonLoader.loadRssFeedLessons(currentItem.getKey(), adapter.getDataCount(), getPageSize());
                } else lessonLoader.loadItemLessons(currentItem.getKey(), adapter.getDataCount(),getPageSize());
            } else if (searchKeyword != null) {
                lessonLoader.searchLessons(searchKeyword, adapter.getDataCount());
            } else if (trendingType != null) {
                lessonLoader.loadTrendingLessons(trendingType, getPageSize(), adapter.getDataCount());
            } else if (selectFilter != null) {
                lessonLoader.loadFilteredLessons(selectFilter, filterType, adapter.getDataCount(), getPageSize());
            } else if (rssMode) {
                lessonLoader.loadRssLessons(adapter.getDataCount(), getPageSize());
            } else {
                lessonLoader.loadLessons(getPageSize(), adapter.getDataCount());
            }
        }
    }

    @Override
    public void onRefresh() {
        // onRefresh is also called when an RSS header reports a feed change and at the end of
        // rebuildAdapter.
        AnalyticsTracker.getInstance().logRefresh();
        if (adapter != null) {
            adapter.clear();
            loadData();
        }
    }

    @Override
    public void addItem(ListItem item) {
        if (adapter != null) {
            // The presenter pushes results one item at a time; nothing is added before the adapter
            // exists.
            adapter.addItem(item);
        }
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadFinished() {
        loading = false;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // An empty result in RSS mode shows an import header as a footer. Tapping it selects tab 2
        // when the current fragment is an ImportTabFragment, and otherwise opens main tab 1. Other
        // empty lists show the no_item message, and a non-empty list passes 0 to showMessage.
        if (adapter != null && adapter.getDataCount() == 0) {
            if (rssMode) {
                View view = RssListFrameWrapper.createImportHeader(getContext());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getMainActivity().getCurrentFragment() instanceof ImportTabFragment) {
                            ((ImportTabFragment) getMainActivity().getCurrentFragment()).selectTab(2);
                        } else {
                            getMainActivity().openTab(1);
                        }
                    }
                });
                adapter.showFooterView(view);
            } else {
                adapter.showMessage(R.string.no_item);
            }
        } else {
            adapter.showMessage(0);
        }
    }

    @Override
    public void onError(@StringRes int stringId) {
        loading = false;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // A missing connection gets a dedicated footer view, while any other string id is shown as
        // a message.
        if (stringId == R.string.error_no_connection) {
            adapter.showFooterView(createNoConnectionView());
        } else {
            adapter.showMessage(stringId);
        }
    }

    private void loadIfNeeded() {
        if (!loading) {
            AnalyticsTracker.getInstance().logLoadMore(recyclerView.getAdapter().getItemCount());
            // loading is set before loadData, so a second scroll-end during the request is ignored
            // until a finish callback clears it.
            loading = true;
            loadData();
        }
    }

    public void setSearchKeyword(String keyword) {
        // The list is always cleared and reloaded, even for the same keyword. A null keyword lets
        // loadData fall through to the next source.
        searchKeyword = keyword;
        if (adapter != null) {
            adapter.clear();
        }
        loadData();
    }

    public boolean isRssMode() {
        return rssMode;
    }

    @Override
    public void reloadIfEmpty() {
        // This reloads only when no request is in flight and the list holds no data.
        if (!loading && adapter != null && adapter.getDataCount() == 0) {
            adapter.clear();
            loadData();
        }
    }

    public void setPlayingKey(String key) {
        if (adapter != null) {
            adapter.setPlayingKey(key);
            // The open action menu is refreshed only when it is bound to this key and the adapter
            // still holds that item as a MediaItem.
            if (actionMenu != null && actionMenu.getListenObject().getKey().equals(key)) {
                ShareContent shareItem = adapter.findItem(key);
                if (shareItem != null) {
                    if (shareItem instanceof MediaItem) {
                        actionMenu.update((MediaItem) shareItem);
                    }
                }
            }
        }
    }

    @Override
    public void onItemRemoved(String key) {
        if (adapter != null) {
            // The toast and the menu notice apply only while a collection is shown; the row is
            // removed in every case.
            if (currentItem instanceof LessonCollection) {
                MessageUtils.showToast(getContext(), R.string.remove_from_collection_success);
                if (actionMenu != null) actionMenu.notifyRemoved();
            }
            adapter.removeItem(key);
        }
    }

    @Override
    public void onWordMenu(RssLesson word) {
        // The collection key is passed only when this list shows a LessonCollection, and null
        // otherwise. isWord is true here, so removal later goes through
        // removeRssLessonFromCollection.
        showItemMenu(word, currentItem instanceof LessonCollection ? currentItem.getKey() : null, true);
    }

    @Override
    public void onMenuItem(final ProgramLesson item) {
        showItemMenu(item, currentItem instanceof LessonCollection ? currentItem.getKey() : null, false);
    }

    /**
     * One LessonActionMenu is created lazily and then rebound on every call. A new dialog is built
     * each time and stored in dialog, and every callback dismisses it after its action.
     */
    public void showItemMenu(final MediaItem item, String rootCollection, final boolean isWord) {
        if (actionMenu == null) {
            actionMenu = new LessonActionMenu(getContext());
        }
        actionMenu.bind(item, rootCollection, new LessonActionMenu.Callback() {
            @Override
            public void onShowDetail(MediaItem item) {
                getMainActivity().showDetail(item);
                dialog.dismiss();
            }

            @Override
            public void onAddToCollection(MediaItem item) {
                getMainActivity().showAddToCollection(item);
                dialog.dismiss();
            }

            @Override
            public void onDownload(MediaItem menuItem) {
                // Acts on the item the menu was opened for
                if (item.isDownloaded()) {
                    getMainActivity().playDownloaded(item);
                } else {
                    if (item instanceof MediaItem) {
                        getMainActivity().download(item);
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onRemoveFromCollection(MediaItem item, String collectionKey) {
                Logger.log("checkremovefromcollection",item.getKey(),collectionKey,isWord);
                // Word entries and program lessons are removed through different presenter calls,
                // chosen by the isWord value captured when the menu opened.
                if (isWord) {
                    lessonLoader.removeRssLessonFromCollection(item.getKey(),collectionKey);
                } else {
                    lessonLoader.removeLessonFromCollection(item.getKey(),collectionKey);
                }

                dialog.dismiss();
            }

            @Override
            public void onShare(MediaItem item) {
                // Sharing marks RSS lessons so the share manager can treat them separately from
                // program lessons.
                boolean isRss = item instanceof RssLesson;
                getMainActivity().getShareManager().share(item.getKey(), item.getName(), item.getImage(), isRss);
                dialog.dismiss();
            }

            @Override
            public void onOpenItem(MediaItem item) {
                if (item instanceof ShareableItem) {
                    getMainActivity().openItem(item);
                }
                dialog.dismiss();
            }
        });
        // The dialog is built after bind, and the callbacks run only later, so they find it
        // already stored in the dialog field.
        dialog = new d.a.a.f_2.d_2(getMainActivity())
                .H(DialogTheme.DEFAULT)
                .k(actionMenu, true)
                .F();
    }

    /**
     * This does nothing until the view exists. It carries trendingType into the new adapter and
     * reloads from offset 0, while header frames are kept through childFrame.
     */
    @Override
    public void rebuildAdapter() {
        if (recyclerView != null) {
            adapter = createAdapter();
            adapter.setTrendingType(trendingType);
            recyclerView.setAdapter(adapter);
            onRefresh();
        }
    }


    /**
     * The query is handed to the adapter only; it does not trigger a load.
     */
    public void setQuery(String query) {
        if (adapter != null) {
            adapter.setQuery(query);
        }
    }
}
