/*
 * Shows a paged lesson list in a RecyclerView and asks the injected FeedPresenter for each page,
 * using the adapter's current data count as the offset. The mode comes from fields set at
 * construction or later: a list object, a search query, a sort filter, a subject with an episode
 * filter, the featured flag, or none. loadNextPage tests them in that order to pick the presenter
 * call. createView injects the presenter, hands it this view and builds the first adapter, and
 * refresh rebuilds the adapter and reloads. loadOnce sets a loading flag that showEmptyState and
 * showToast clear, so scrolling to the end does not start a second load-more request while one is
 * running.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;

import app.adapter.BaseAdAdapter;
import app.adapter.CourseListAdapter;
import app.adapter.PagedAdAdapter;
import util.Logger;
import com.afollestad.materialdialogs.MaterialDialog;
import app.feed.EpisodeType;
import app.feed.FeedSection;
import app.feed.ItemState;
import app.model.Announcement;
import app.model.BaseItem;
import app.model.EpisodeModel;
import app.model.KeyedModel;
import app.model.MediaItem;
import app.model.Notice;
import app.model.Playable;
import app.model.Post;
import app.model.Section;
import app.model.Track;
import app.model.Recording;
import app.presenter.FeedPresenter;
import app.res2.Analytics;
import app.util.AppUtils;
import app.util.IconTheme;
import app.util.LanguageDirection;
import app.util.ToastUtils;
import app.view.FeedView;
import fragments.LazyFragment;
import fragments.RssFragment;
import ui.BaseView;

public class LessonListView extends LazyFragment implements FeedView, SwipeRefreshLayout.OnRefreshListener, CourseListAdapter.CourseItemListener, PagedAdAdapter.OnLoadMoreListener, FilterBar.FilterListener, SortFilterView.SortListener {
    /**
     * Sort order. When it is set and selectFilter is not, the header is a SortFilterView. When
     * there is also no list object or search query, pages come from updateStatus.
     */
    protected FeedSection filterType = null;
    /**
     * Episode filter for subject lists. When it is non-null, createAdapter shows a FilterBar and
     * turns ads off, and the value is passed to loadRecords.
     */
    protected EpisodeType selectFilter = null;
    /**
     * Dialog opened by showItemMenu; every menu action dismisses it.
     */
    private MaterialDialog collectionDialog;
    /**
     * Set by loadOnce and cleared by showEmptyState and showToast; while it is true, loadOnce and
     * loadData start nothing.
     */
    private boolean loading;
    private boolean featured;
    /**
     * Subject whose records are listed through loadRecords when no list object, search query or
     * sort filter is set.
     */
    private ItemState subject = null;
    private CourseListAdapter adapter;
    private View headerView;
    /**
     * Kept across adapter rebuilds so that a header frame of the right type is reused;
     * setListObject pushes new objects into it.
     */
    private BaseView headerController;
    SwipeRefreshLayout swipeRefreshLayout;
    private String searchQuery;
    /**
     * Read in createView: true wraps the list in a SwipeRefreshLayout, and false turns ads and
     * nested scrolling off. onLoadMore reads it on every call, so it must be set before createView
     * to change the layout.
     */
    private boolean refreshEnabled = true;
    /**
     * Package-private so LessonListFieldSetter can assign it; createView hands it this view.
     */
    FeedPresenter lessonLoader;
    private LinearLayoutManager layoutManager;
    /**
     * Item whose contents are listed. It takes priority over every other mode in loadNextPage and
     * decides both the header and the adapter type.
     */
    private BaseItem listObject;
    /**
     * Created on the first showItemMenu call and reused for later ones.
     */
    private ListenObjectMenu collectionMenu;
    RecyclerView recyclerView;

    public LessonListView(Context context) {
        super(context);
    }

    /**
     * Subject lists start with the Normal filter, which also gives them a FilterBar header.
     */
    public LessonListView(Context context, ItemState subject) {
        super(context);
        this.subject = subject;
        this.selectFilter = EpisodeType.Normal;
    }

    public LessonListView(Context context, FeedSection type) {
        super(context);
        this.filterType = type;
    }

    public LessonListView(Context context, BaseItem object) {
        super(context);
        this.listObject = object;
    }

    public LessonListView(Context context, boolean featured) {
        super(context);
        this.featured = featured;
    }

    /**
     * Builds a new adapter wired to this view, with header and ads chosen from the mode fields.
     * selectFilter gives a FilterBar and no ads. Otherwise filterType gives a SortFilterView.
     * Otherwise a Post, EpisodeModel or Notice list object gives a header frame, with no ads for
     * any list object. A featured list gets ads on each page.
     */
    private CourseListAdapter createAdapter() {
        // 0 without a list object, 1 for announcements, -1 for any other list object
        int type = 0;
        CourseListAdapter courseAdapter;
        if (listObject != null) {
            if (listObject instanceof Announcement) {
                type = 1;
            } else {
                type = -1;
            }
        }
        courseAdapter = new CourseListAdapter(getContext2(), type);
        courseAdapter.setItemListener(this);
        courseAdapter.setLoadMoreListener(this);
        // Stable ids let RecyclerView track rows by id across data changes.
        courseAdapter.setHasStableIds(true);
        courseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Rows inserted at the top scroll the list back to the first row so that they are
                // visible.
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        if (selectFilter != null) {
            FilterBar bar = new FilterBar(getContext2());
            bar.setListener(this);
            bar.setSelectFilter(selectFilter);
            headerView = bar;
            courseAdapter.setAdPlacement(BaseAdAdapter.AdPlacement.None);
        } else if (filterType != null) {
            SortFilterView filterView = new SortFilterView(getContext2());
            filterView.setSelectFilter(filterType);
            filterView.setListener(this);
            headerView = filterView;
        } else {
            if (listObject != null) {
                if ((listObject instanceof Post)
                    || (listObject instanceof EpisodeModel)) {
                    // The existing frame is reused when it already has the right type, even if it
                    // was built for another object.
                    if ((headerController == null)
                        || !(headerController instanceof ObjectSelectedHeaderFrame)) {
                        headerController = new ObjectSelectedHeaderFrame(getContext2(),
                            listObject);
                    }
                    headerView = headerController.getView();

                } else if (listObject instanceof Notice) {
                    if ((headerController == null)
                        || !(headerController instanceof RssSelectedHeaderFrame)) {
                        // A new Notice frame reloads this list when its own refresh is triggered.
                        headerController = new RssSelectedHeaderFrame(getContext2(),
                            (Notice) listObject);
                        ((RssSelectedHeaderFrame) headerController)
                            .setListener(new RssSelectedHeaderFrame.Callback() {
                                @Override
                                public void onRefresh() {
                                    reload();
                                }
                            });

                    }

                    headerView = headerController.getView();
                } else {
                    // Any other list object type shows no header.
                    headerController = null;
                    headerView = null;
                }

                courseAdapter.setAdPlacement(BaseAdAdapter.AdPlacement.None);
            } else if (featured) {
                courseAdapter.setAdPlacement(BaseAdAdapter.AdPlacement.EachPage);
            }
        }

        // After a rebuild, the reused header may still sit inside the old adapter's row. A view
        // can have only one parent, so the header is detached before the new adapter takes it.
        if (headerView != null && headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }

        courseAdapter.setHeaderView(headerView);
        return courseAdapter;
    }

    /**
     * Requests the next page starting at the adapter's data count; with 20 rows loaded, the call
     * asks from offset 20. The presenter call comes from the first mode that applies, in this
     * order: list object, search query, sort filter, subject, featured, default feed.
     */
    private void loadNextPage() {
        // Reads the field once so that the check and every call below use the same adapter.
        CourseListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setBlurOthers(isPrimaryChecked());
            if (listObject != null) {
                Logger.log("checkgetdatalessonlist", listObject.getKey());
                // A Section loads as a playlist or as detail, a Notice loads through loadSection,
                // and any other list object loads through updateEntry.
                if (listObject instanceof Section) {
                    Section section = (Section) listObject;

                    if (section.isPlaylist()) {
                        lessonLoader.loadPlaylist(listObject.getKey(),
                            adapter.getDataCount(), isSecondaryChecked());
                    } else {
                        lessonLoader.loadDetail(listObject.getKey(),
                            adapter.getDataCount(), isSecondaryChecked());
                    }
                } else if (listObject instanceof Notice) {
                    lessonLoader.loadSection(listObject.getKey(),
                        adapter.getDataCount(), isSecondaryChecked());

                } else
                    lessonLoader.updateEntry(
                        listObject.getKey(), adapter.getDataCount(), isSecondaryChecked());

            } else if (searchQuery != null) {
                // Search requests take no secondary flag.
                lessonLoader.loadComments(searchQuery, adapter.getDataCount());
            } else if (filterType != null) {
                lessonLoader.updateStatus(filterType, isSecondaryChecked(), adapter.getDataCount());
            } else if (subject != null) {
                lessonLoader.loadRecords(subject, selectFilter, adapter.getDataCount(), isSecondaryChecked());
            } else if (featured) {
                lessonLoader.loadCategory(adapter.getDataCount(), isSecondaryChecked());
            } else {
                lessonLoader.loadFeed(isSecondaryChecked(), adapter.getDataCount());
            }
        }
    }

    /**
     * Counts the load-more in analytics and starts a page only while no request is running.
     * Repeated end-of-list events before an answer therefore do not request the same offset twice.
     */
    private void loadOnce() {
        if (!loading) {
            Analytics.getInstance().trackLoadMore(recyclerView.getAdapter().getItemCount());
            loading = true;
            loadNextPage();
        }
    }

    public static LessonListView newFeatured(Context context) {
        return new LessonListView(context, true);
    }

    /**
     * No mode is set, so loadNextPage falls through to loadFeed.
     */
    public static LessonListView newDefault(Context context) {
        return new LessonListView(context);
    }

    /**
     * Starts sorted by Trending, with the sort buttons as the header.
     */
    public static LessonListView newTrending(Context context) {
        return new LessonListView(context, FeedSection.Trending);
    }

    public static LessonListView newWithListObject(Context context, BaseItem object) {
        return new LessonListView(context, object);
    }

    public static LessonListView newWithSubject(Context context, ItemState subject) {
        return new LessonListView(context, subject);
    }

    @Override
    public void onWordSelected(Recording word) {
        showItemMenu(word, (listObject instanceof Section) ? listObject.getKey() : null, true);
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void applyFilter(MediaItem record) {
        if (adapter != null) {
            adapter.addItem(record);
        }
    }

    @Override
    public void loadData() {
        if (!loading) {
            CourseListAdapter adapter = this.adapter;
            if (adapter != null && adapter.getDataCount() == 0) {
                adapter.onAdConfigChanged();
                loadNextPage();
            }
        }
    }

    public void setFiltered(boolean filtered) {
        if (adapter != null) {
            adapter.setBlurOthers(filtered);
        }
    }

    public BaseItem getListObject() {
        return listObject;
    }

    public boolean isFeatured() {
        return this.featured;
    }

    /**
     * Updates the row's progress. When the open menu shows the same item, the menu is rebound to
     * the adapter's current model so that it matches the row; a model that is not Playable leaves
     * the menu unchanged.
     */
    public void onItemUpdated(String key) {
        if (adapter != null) {
            adapter.updateProgress(key);
            if (collectionMenu != null && collectionMenu.getListenObject().getKey().equals(key)) {
                KeyedModel model = adapter.findByKey(key);
                if (model != null) {
                    if (model instanceof Playable) {
                        collectionMenu.bindListenObject((Playable) model);
                    }
                }
            }
        }
    }

    @Override
    public void onFilterSelected(EpisodeType episodeFilter) {
        // Only a different filter reloads; loadRecords reads the new value in the subject branch.
        if (episodeFilter != selectFilter) {
            selectFilter = episodeFilter;
            if (adapter != null) {
                adapter.onAdConfigChanged();
            }
            loadNextPage();
        }

    }

    /**
     * Binds the reused menu to the item and shows it in a new dialog. The actions run on user
     * clicks, after the show call below has assigned collectionDialog, which each action
     * dismisses. replyMode decides whether a removal calls sendReply or sendMessage.
     */
    public void showItemMenu(final Playable media, final String topicRefKey,
                             final boolean replyMode) {

        if (collectionMenu == null) {
            collectionMenu = new ListenObjectMenu(getContext2());

        }

        collectionMenu.bindActions(media,
            topicRefKey,
            new ListenObjectMenu.ListenObjectMenuListener() {
                @Override
                public void onQueue(Playable item) {
                    // isWord is true only for a Recording.
                    boolean isWord = item instanceof Recording;
                    getMainActivity().getApplicationService().addToPlaylist(item.getKey(),
                        item.getName(), item
                            .getImage(),
                        isWord);
                    collectionDialog.dismiss();
                }

                @Override
                public void onDetail(final Playable item) {
                    // Only BaseItem instances open the selection panel; the dialog closes either
                    // way.
                    if (item instanceof BaseItem) {
                        getMainActivity()
                            .showSelectionPanel(((BaseItem) item));

                    }
                    collectionDialog.dismiss();
                }

                @Override
                public void onAddToCollection(Playable item) {
                    getMainActivity()
                        .showDownloadDetail(item);
                    collectionDialog.dismiss();
                }

                @Override
                public void onRemoveFromCollection(final Playable item,
                                                   final String topicRefKey) {
                    Logger.log("checkremovefromcollection", item.getKey(),
                        topicRefKey, replyMode);
                    if (replyMode) {
                        lessonLoader.sendReply(item.getKey(), topicRefKey);
                    } else {
                        lessonLoader.sendMessage(item.getKey(),
                            topicRefKey);
                    }

                    collectionDialog.dismiss();
                }

                @Override
                public void onDownload(Playable item) {
                    // A downloaded item asks to confirm deletion; otherwise the download check
                    // starts.
                    if (media.isDownloaded()) {
                        getMainActivity().confirmDeleteDownload(media);
                    } else {
                        if (media instanceof Playable)
                            getMainActivity().checkDownload(media);
                    }
                    collectionDialog.dismiss();
                }

                @Override
                public void onShare(Playable item) {
                    getMainActivity().showShareDialog(item);
                    collectionDialog.dismiss();
                }
            });
        collectionDialog = new MaterialDialog.Builder(getMainActivity())
            .theme(LanguageDirection.theme)
            .customView(collectionMenu, true)
            .show();
    }

    /**
     * Search comes second only to a list object in loadNextPage. The adapter is not rebuilt here,
     * so the request starts at its current data count.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        if (adapter != null) {
            adapter.onAdConfigChanged();
        }
        loadNextPage();
    }

    /**
     * createView reads this once, so a change after the view exists only affects onLoadMore.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    @Override
    public void onLessonLongClick(Track lesson) {
        // Same as onWordSelected but with replyMode false, so a removal calls sendMessage.
        showItemMenu(lesson, (listObject instanceof Section) ? listObject.getKey() : null, false);
    }

    public void setListObject(BaseItem object) {
        // Objects without a key are ignored.
        if (object.getKey() == null) {
            return;
        }
        // A new key replaces the list object and rebuilds the list; the same key keeps the current
        // rows.
        if (listObject == null || !object.getKey().equals(listObject.getKey())) {
            listObject = object;
            refresh();
        }
        // In both cases the header frame gets the object, though an RSS frame only takes a Notice.
        if (headerController != null) {
            if (headerController instanceof ObjectSelectedHeaderFrame) {
                ((ObjectSelectedHeaderFrame) headerController)
                    .setObject(object);
            } else if (headerController instanceof RssSelectedHeaderFrame) {
                if (object instanceof Notice) {
                    ((RssSelectedHeaderFrame) headerController)
                        .setRssObject((Notice) object);
                }
            }
        }
    }

    public void filterByQuery(String query) {
        // Only passes the query to the adapter as its current key; nothing is requested from the
        // presenter.
        if (adapter != null) {
            adapter.setCurrentKey(query);
        }
    }

    @Override
    public void onItemRemoved(String itemId) {
        if (adapter != null) {
            // In a Section the removal came from a collection, so a success toast shows and the
            // open menu loses its remove button.
            if (listObject instanceof Section) {
                ToastUtils.showShortToastRes(getContext2(),
                    R.string.remove_from_collection_success);
                if (collectionMenu != null) {
                    collectionMenu.hideRemoveButton();
                }
            }
            // The repositories answer with the collection's key; the row to drop is the menu's item.
            adapter.removeByKey(listObject instanceof Section && collectionMenu != null ? collectionMenu.getListenObject().getKey() : itemId);
        }
    }

    @Override
    public void showToast(int resId) {
        loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (resId == R.string.error_no_connection) {
            adapter.setFooterView(createCachedDataButton());
        } else {
            adapter.setFooterCount(resId);
        }
    }

    @Override
    public void reload() {
        Analytics.getInstance().trackRefresh();
        if (adapter != null) {
            adapter.onAdConfigChanged();
            loadNextPage();
        }
    }

    @Override
    public void onSortSelected(FeedSection sortType) {
        if (sortType != filterType) {
            filterType = sortType;
            if (adapter != null) {
                adapter.onAdConfigChanged();
                adapter.setSortOrder(filterType);
                loadNextPage();
            }

        }
    }

    /**
     * The swipe refresh and the lazy-page refresh share one action.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        if (recyclerView != null) {
            adapter = createAdapter();
            adapter.setSortOrder(filterType);
            recyclerView.setAdapter(adapter);
            reload();
        }
    }

    @Override
    public void onLoadMore() {
        // Embedded lists created without refresh never load more pages.
        if (refreshEnabled) {
            loadOnce();
        }
    }

    @Override
    protected View createView() {
        View ret = View.inflate(getContext2(),
            R.layout.content_lesson_list,
            null);
        recyclerView = (RecyclerView) ret
            .findViewById(R.id.recycler_view_lesson_list);
        getMainActivity().getLessonComponent().inject(this);
        lessonLoader.setView(this);

        layoutManager = new LinearLayoutManager(getContext2());
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, inserted and removed rows change at once.
        recyclerView.setItemAnimator(null);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView
            .getContext(), layoutManager.getOrientation());
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext2(),
            R.drawable.divider);
        // The divider is inset by 10 dp.
        IconTheme.setInset(dividerDrawable,
            AppUtils.dpToPx(getContext2(), 10));
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // With refresh enabled, the list sits in a new SwipeRefreshLayout that calls onRefresh.
        // Otherwise the list is embedded, with no ads and no nested scrolling.
        if (refreshEnabled) {
            swipeRefreshLayout = new SwipeRefreshLayout(getContext2());
            swipeRefreshLayout.addView(ret);
            swipeRefreshLayout.setOnRefreshListener(this);
            return swipeRefreshLayout;
        } else {
            adapter.setAdPlacement(BaseAdAdapter.AdPlacement.None);
            recyclerView.setNestedScrollingEnabled(false);
        }

        return ret;
    }

    @Override
    public void showEmptyState() {
        loading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null && adapter.getDataCount() == 0) {
            if (featured) {
                View createImportButtonView = LessonListPage
                    .createImportButtonView(this.getContext2());
                createImportButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside RssFragment the button switches tab; elsewhere it selects a
                        // drawer item.
                        if (getMainActivity().getCurrentFragment() instanceof RssFragment) {
                            ((RssFragment) getMainActivity().getCurrentFragment())
                                .selectTab(2);
                        } else {
                            getMainActivity()
                                .selectDrawerItem(1);
                        }

                    }
                });
                adapter.setFooterView(createImportButtonView);
            } else {
                adapter.setFooterCount(R.string.no_item);
            }
        } else {
            adapter.setFooterCount(0);
        }

    }
}
