/*
 * A lazily built page that shows the library list and acts as the presenter's MembersView. The
 * presenter is injected and attached in onInitialize. Loads start from loadData when the list is
 * empty, from setQuery, from a filter change, or from a pull or page refresh; a set query takes
 * priority over the filter. Categories and episodes come back through separate callbacks and go
 * into LibraryAdapter, which interleaves them. With autoLoad set, createView adds a filter header
 * and pull-to-refresh; otherwise it returns a plain list with no ads.
 */
package library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import app.lesson.ui.SubscriptionFilterView;

import app.adapter.BaseAdAdapter;
import app.feed.EpisodeFilter;
import app.model.Announcement;
import app.model.Episode;
import app.model.KeyedModel;
import app.presenter.MembersPresenter;

import fragments.LazyFragment;

import app.view.MembersView;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends LazyFragment implements MembersView, SwipeRefreshLayout.OnRefreshListener, SubscriptionFilterView.SubscriptionListener {

    private LibraryAdapter adapter;
    private String query;
    private RecyclerView recyclerView;
    private EpisodeFilter filter = EpisodeFilter.All;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Package-private so that PresenterBinder in this package can assign it; it is also filled by
     * injection in onInitialize.
     */
    MembersPresenter presenter;
    /**
     * Read only in createView, so it must be set before the view is built to have any effect.
     */
    private boolean autoLoad = true;

    public LibraryFragment(Context context) {
        super(context);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        getMainActivity().getDbComponent().inject(this);
        presenter.setView(this);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // Null until createView has run.
        return recyclerView;
    }

    @Override
    public void showLoading() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
    }

    @Override
    public void loadData() {
        // Loads only into an empty list, so coming back to a filled page does not query again.
        if (adapter != null) {
            int count = adapter.getDataCount();
            if (count == 0)
                loadItems();
        }
    }

    @Override
    public void showPrograms(List<Episode> items) {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.setPrograms(items);
        }

    }

    /**
     * A non-null query, even an empty one, searches. Setting it back to null returns to loading by
     * the current filter.
     */
    public void loadItems() {
        if (query != null)
            presenter.search(query);
        else
            presenter.loadMembers(filter);
    }

    public void setQuery(String query) {
        this.query = query;

        if (adapter != null)
            adapter.onAdConfigChanged();
        loadItems();
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void showError(int messageId) {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
        if (messageId == R.string.error_no_connection) {
            adapter.setFooterView(createNoConnectionView());
        } else {
            adapter.setFooterCount(messageId);
        }
    }

    @Override
    public void reload() {
        // clearItems does not notify the list itself, so the rows are dropped here before the new
        // load.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        loadItems();
    }

    @Override
    public void showCategories(List<Announcement> items) {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.setCategories(items);
        }

    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * The swipe refresh and the lazy-page refresh share one action.
     */
    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onSubscriptionSelected(EpisodeFilter filter) {
        // Choosing the filter already in use does nothing. Without an adapter the new filter is
        // only stored and is used on the next load.
        if (this.filter != filter) {
            this.filter = filter;
            if (adapter != null) {
                adapter.clearItems();
                loadItems();
            }
        }
    }

    @Override
    public void onListReceived(ArrayList<String> purchase) {
        MainActivity activity = getMainActivity();
        if (activity != null)
            activity.updateList(purchase);
    }


    /**
     * Episode clicks come from CategoryViewHolder and Announcement clicks from ProgramViewHolder;
     * a long click from either one passes its bound model.
     */
    public interface ItemListener {
        void onEpisodeClick(Episode program);

        void onAnnouncementClick(Announcement category);

        void onItemLongClick(KeyedModel model);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext2()).inflate(R.layout.fragment_nativedash, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_native_dash_fragment);
        recyclerView.setItemAnimator(null);

        adapter = new LibraryAdapter(getContext2(), new ItemListener() {
            @Override
            public void onEpisodeClick(Episode program) {
                getMainActivity().onObjectSelected(program);
            }

            @Override
            public void onAnnouncementClick(Announcement category) {
                getMainActivity().onObjectSelected(category);
            }

            @Override
            public void onItemLongClick(KeyedModel model) {
                if (model instanceof Announcement) {
                    ((MainActivity) getContext2()).showSelectionPanel((Announcement) model);
                } else if (model instanceof Episode) {
                    ((MainActivity) getContext2()).showSelectionPanel((Episode) model);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);
        // Only in this mode is swipeRefresh created, so the spinner calls elsewhere are skipped in
        // embedded mode. The filter header reports choices back through onSubscriptionSelected.
        if (autoLoad) {
            SubscriptionFilterView filterView = new SubscriptionFilterView(getContext2());
            filterView.setSelectFilter(filter);
            filterView.setListener(this);
            adapter.setHeaderView(filterView);
            swipeRefresh = new SwipeRefreshLayout(getContext2());
            swipeRefresh.addView(view);
            swipeRefresh.setOnRefreshListener(this);
            return swipeRefresh;
        } else {
            recyclerView.setNestedScrollingEnabled(false);
            adapter.setAdPlacement(BaseAdAdapter.AdPlacement.None);
            return view;
        }
    }

    @Override
    public void showEmpty() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
        // A footer count of zero is what marks the result as empty.
        adapter.setFooterCount(0);
    }
}
