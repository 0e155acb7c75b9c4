/*
 * Lazily built screen for checking and importing an RSS feed. RssImportPage, created in
 * createView, supplies the list's header view and reports user actions through RssImportListener.
 * URL submissions and imports go to the injected AccountPresenter2, whose results come back
 * through the RssImportView callbacks. onFeedLoaded shows the feed in the header and lists its
 * entries, and onImportResult shows completion or an error message. A feed url can be set before
 * or after the view exists, because loadFeed waits for both and runs again from onViewCreated.
 */
package app.lesson.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import app.adapter.EpisodeAdapter2;
import util.Logger;
import util.SessionManager;
import app.presenter.AccountPresenter2;
import app.res2.Analytics;
import app.model.RssCheckResult;
import app.model.RssEntry;
import app.util.AppUtils;
import app.util.IconTheme;
import app.view.RssImportView;
import fragments.LazyFragment;

public class RssImportFrame extends LazyFragment implements RssImportView, RssImportPage.RssImportListener {
    /**
     * Preset url to check; onNoAccount also uses it to decide whether to ask for login.
     */
    private String feedUrl;
    /**
     * Header page created in createView; it is null before then, which loadFeed and refresh check
     * for.
     */
    private RssImportPage presenter;
    private EpisodeAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private boolean loading;
    private boolean pendingReload;
    AccountPresenter2 subscriptionPresenter;
    RecyclerView recyclerView;

    public RssImportFrame(final Context context) {
        super(context);
    }

    /**
     * Does nothing until both the url and the page exist. setFeedUrl and onViewCreated both call
     * it, so in either order the url reaches setPendingUrl.
     */
    private void loadFeed() {
        if (feedUrl != null && presenter != null) {
            presenter.setPendingUrl(feedUrl);
        }
    }

    /**
     * Has to run after the page is created, because the header view comes from it. Stable ids let
     * the RecyclerView keep track of item identity across changes.
     */
    private EpisodeAdapter2 createAdapter() {
        EpisodeAdapter2 adapter = new EpisodeAdapter2(getContext());
        adapter.setHeaderView(presenter.getView());
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        loadFeed();
    }

    @Override
    public void onImportResult(boolean success, int errorMessage) {
        if (success) {
            presenter.showImportCompleted();
            getMainActivity().refresh();
        } else {
            if (errorMessage > 0) {
                presenter.showMessage(getContext().getString(errorMessage));
            } else {
                presenter.showMessage(getContext().getString(R.string.some_error_occurred));
            }
        }
    }

    @Override
    public void onNoAccount() {
        if (feedUrl == null) {
            showToast(R.string.error_no_authenticated);
            presenter.showLoginRequired();
        } else {
            Logger.log("waiting for account creating");
        }
    }

    @Override
    public RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    public void loadData() {
        if (!loading) {
            if (adapter != null) {
                if (pendingReload || adapter.getDataCount() == 0) {
                    adapter.onAdConfigChanged();
                    pendingReload = false;
                }
            }
        }
    }

    @Override
    public void onFeedLoaded(RssCheckResult rssFeed) {
        Logger.log("checkingrss", rssFeed.getTitle(), rssFeed.getUrl());
        presenter.showRssResult(rssFeed);
        adapter.onAdConfigChanged();
        for (RssEntry item : rssFeed.getItems()) {
            adapter.addItem(item);
        }
    }

    public void setFeedUrl(String url) {
        feedUrl = url;
        loadFeed();
    }

    @Override
    public void onUrlSubmitted(String url) {
        Analytics.getInstance().logUrlSubmitted(url);
        subscriptionPresenter.loadFeed(url);
    }

    @Override
    public void onReset() {
        presenter.showChecking();
        adapter.onAdConfigChanged();
    }

    @Override
    public void onImportRequested(String url) {
        Analytics.getInstance().logImportRequested(url);
        subscriptionPresenter.importFeed(url);
    }

    @Override
    public void refresh() {
        if (presenter != null) {
            presenter.startImport();
        }
    }

    @Override
    protected View createView() {
        View view = View.inflate(getContext(), R.layout.rss_import_fragment_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_rss_import);

        // Injection must come before setView, and the page must exist before createAdapter runs
        // below.
        getMainActivity().getDownloadComponent().inject(this);
        subscriptionPresenter.setView(this);

        presenter = new RssImportPage(getContext());
        presenter.setImportListener(this);

        // Only shows the login prompt; the screen is still built.
        if (!SessionManager.getInstance().isLoggedIn()) {
            getMainActivity().getAccountView().showLoginDialog();
        }

        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);

        final DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        final Drawable verticalDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        // Insets the divider by 10 dp, converted to pixels.
        IconTheme.setInset(verticalDivider, AppUtils.dpToPx(getContext(), 10));
        divider.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(divider);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }
}
