/*
 * A screen fragment that lists the entries of an RSS feed under a header where the user enters,
 * checks and imports a feed link. createContentView builds the list, injects and attaches the
 * presenter, and creates the header, which reports user actions back here through
 * RssImportListener. Those actions are logged to analytics and forwarded to the presenter. The
 * presenter answers through the RssImportView callbacks, which update the header's message and
 * buttons and refill the adapter. A user id given to setUserId is passed to the header as its
 * pending link once both exist.
 */
package com.obmelio.englishlistening.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.presenter.RssImportPresenter;
import com.obmelio.englishlistening.common.adapter.RssEntryAdapter;
import com.obmelio.englishlistening.common.util.AppPreferences;
import com.obmelio.englishlistening.contract.RssImportView;
import com.obmelio.englishlistening.view.fragment.BaseFragment;
import com.obmelio.englishlistening.model.rss.RssCheckResult;
import com.obmelio.englishlistening.model.rss.RssEntry;

import lib.core.common.Logger;
import lib.core.common.UserSession;

public class RssImportFrameWrapper extends BaseFragment
        implements RssImportView, RssImportHeaderFrameWrapper.RssImportListener {

    @BindView(R.id.recycler_view_rss_import)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private RssEntryAdapter adapter;
    private RssImportHeaderFrameWrapper headerFrame;
    /**
     * When true, the next onFrameShown resets the adapter and clears this flag.
     */
    private boolean needsReload;

    private String userId;

    @Inject
    RssImportPresenter presenter;

    /**
     * While true, onFrameShown skips its reset.
     */
    private boolean isLoading;

    public RssImportFrameWrapper(Context context) {
        super(context);
    }

    private void pushUserIdToHeader() {
        // Needs both values. It is called from setUserId and from onContentViewReady, so whichever
        // of the two happens last delivers the id.
        if (userId != null && headerFrame != null)
            headerFrame.setPendingLink(userId);
    }

    private RssEntryAdapter createAdapter() {
        RssEntryAdapter entryAdapter = new RssEntryAdapter(getHostContext());
        // Requires headerFrame to exist already, because its content view becomes the list's
        // header.
        entryAdapter.setHeaderView(headerFrame.getContentView());
        entryAdapter.setHasStableIds(true);
        return entryAdapter;
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(getHostContext(), R.layout.rss_import_fragment_layout, null);
        ButterKnife.bind(this, contentView);

        // Injection must come before attachView, since presenter is null until inject fills it.
        getMainActivity().getActivityComponent().inject(this);
        presenter.attachView(this);

        headerFrame = new RssImportHeaderFrameWrapper(getHostContext());
        headerFrame.setListener(this);

        UserSession session = UserSession.getInstance();

        // When no user is signed in, account creation is started here; the list is still built
        // either way.
        if (!session.isSignedIn()) {
            getMainActivity().getAccountHelper().createAccount();
        }

        layoutManager = new LinearLayoutManager(getHostContext());
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, resets and added entries show at once.
        recyclerView.setItemAnimator(null);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        Drawable dr = ContextCompat.getDrawable(getHostContext(), R.drawable.divider);
        // The divider drawable is adjusted with 10 dp converted to pixels before the decoration
        // takes it.
        AppPreferences.adjustDrawable(dr, screenUtils.dpToPx(10));

        dividerItemDecoration.setDrawable(dr);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        return contentView;
    }

    @Override
    protected void onContentViewReady() {
        super.onContentViewReady();
        pushUserIdToHeader();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onImportResult(boolean status, int errorStringRes) {
        if (status) {
            headerFrame.showImportCompleted();
            getMainActivity().onRssImportCompleted();
        } else {
            // A positive value is used as a string resource id; zero or a negative value falls
            // back to the generic error text.
            if (errorStringRes > 0) {
                headerFrame.showMessage(getHostContext().getString(errorStringRes));
            } else {
                headerFrame.showMessage(getHostContext().getString(R.string.some_error_occurred));
            }
        }
    }

    @Override
    public void onNotAuthenticated() {
        // If a user id is already set, the failure is only logged while the account is being
        // created. Otherwise the user sees a toast and the header shows the sign-in banner.
        if (userId == null) {
            showToast(R.string.error_no_authenticated);
            headerFrame.showAuthRequired();
        } else {
            Logger.log("waiting for account creating");
        }
    }

    @Override
    public void onFrameShown() {
        if (!isLoading) {
            // Resets only when not loading and when either a reload is pending or the list has no
            // data items.
            if (adapter != null && (needsReload || adapter.getDataItemCount() == 0)) {
                adapter.reset();
                needsReload = false;
            }
        }
    }

    @Override
    public void checkRss(String rssLink) {
        AnalyticsTracker.getInstance().logRssCheck(rssLink);
        presenter.checkRss(rssLink);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        pushUserIdToHeader();
    }

    @Override
    public void onCheckStarted() {
        // The list is emptied while the header shows the checking message.
        headerFrame.showCheckingState();
        adapter.reset();
    }

    @Override
    public void onRssChecked(RssCheckResult result) {
        Logger.log("checkingrss", result.getTitle(), result.getLink());
        // The header is updated first; then the list is emptied and refilled in the order of
        // result.getEntries().
        headerFrame.showRssResult(result);

        adapter.reset();

        for (RssEntry rssEntry : result.getEntries()) {
            adapter.addItem(rssEntry);
        }
    }

    @Override
    public void importRss(String link) {
        AnalyticsTracker.getInstance().logRssImport(link);
        presenter.importRss(link);
    }

    @Override
    public void retryRssCheck() {
        // Runs the header's check again with whatever link its input holds. It does nothing before
        // the header exists.
        if (headerFrame != null) headerFrame.performRssCheck();
    }
}
