/*
 * Shows the user's memo list with its sync, learn and plus-one-day buttons, and hands loading,
 * deleting and syncing to a MemoPresenter. createView inflates and binds the layout, wires the
 * adapter, gets the presenter from the main activity's memo component, attaches itself as the
 * presenter's view, and then either loads or asks for storage permission. Results come back
 * through showMemos, which fills the adapter and switches the message line between the list and an
 * empty-list text. Pull-to-refresh and adapter deletions check storage permission again before
 * they reach the presenter.
 */
package com.obmelio.englishlistening.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.englishlistening.AnalyticsTracker;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.common.adapter.MemoAdapter;
import com.obmelio.englishlistening.common.util.KeyboardHelper;
import com.obmelio.englishlistening.contract.MemoView;
import app.model.MemoModel;
import com.obmelio.englishlistening.presenter.MemoPresenter;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.MemoListener;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import lib.core.app.data.enums.Constants;

import java.util.List;

/**
 * Serves as the presenter's view, as the swipe layout's refresh listener and as the listener for
 * per-memo events from the adapter.
 */
public class MemoFragmentWrapper extends BaseFrameView implements MemoView,
        SwipeRefreshLayout.OnRefreshListener, MemoListener {
    @BindView(R.id.recycler_view_memo_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh_memo_fragment)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.avloading_memo_fragment)
    View loadmoreIndicator;
    @BindView(R.id.btn_sync_memo_fragment)
    CustomTextButton btnSync;
    @BindView(R.id.btn_study_memo_fragment)
    CustomTextButton btnLearn;
    @BindView(R.id.btn_increase_memo_fragment)
    CustomTextButton btnIncrease;
    @BindView(R.id.memo_status_frame_memo_fragment)
    MemoStatusFrame memoStatusFrame;
    @BindView(R.id.txt_message_memo_fragment)
    TextView txtMessage;

    /**
     * Not private and never assigned here, because the component's inject call in createView fills
     * it; it is null before that call.
     */
    MemoPresenter presenter;
    private MemoAdapter adapter;
    /**
     * Starts true so the first syncOnce call really syncs; syncOnce clears it, and a sync attempt
     * without a signed-in user sets it again.
     */
    private boolean syncRequested = true;

    public MemoFragmentWrapper(Context context) {
        super(context);
    }


    @Override
    protected View createView() {
        View view = View.inflate(getHostContext(), R.layout.memo_fragment, null);
        ButterKnife.bind(this, view);
        loadmoreIndicator.setVisibility(View.GONE);
        adapter = new MemoAdapter(getHostContext());
        adapter.setListener(this);
        // With no item animator, the full notifyDataSetChanged in showMemos redraws the rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        btnLearn.setTextStyle(Typeface.BOLD);
        btnLearn.setText(R.string.learn);
        btnIncrease.setText(R.string.one_day_plus);
        btnIncrease.setTextStyle(Typeface.BOLD);
        btnSync.setText(R.string.sync_memos);
        // Must run before attachView and any loading below, since presenter stays null until the
        // component injects it.
        getMainActivity().getMemoComponent().inject(this);


        loadmoreIndicator.setVisibility(View.VISIBLE);
        presenter.attachView(this);

        // Without permission nothing is loaded here, and the indicator stays visible until
        // showMemos hides it.
        if(!KeyboardHelper.hasStoragePermission(getHostContext())){
            KeyboardHelper.requestStoragePermission(getMainActivity());
        }else{
            refreshContent();
        }

        return view;
    }

    @Override
    public void stopRefreshing() {
        if (this.swipeRefreshLayout != null)
            this.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reloads only with storage permission and otherwise shows the permission text; the spinner
     * stops at once either way, and the list arrives later through showMemos.
     */
    public void refreshContent() {
        if(KeyboardHelper.hasStoragePermission(getHostContext())) {
            memoStatusFrame.getValues();
            presenter.loadMemos();
            txtMessage.setVisibility(View.GONE);
        }else{
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(R.string.require_storage_permission);
        }
        stopRefreshing();
    }

    /**
     * Syncs on the first call only, while syncRequested is true, and then clears the flag.
     */
    public void syncOnce(){
        if(syncRequested){
            syncMemosClick();
            syncRequested = false;
        }
    }

    @Override
    public void onMemoDeleted(String id){
        if(KeyboardHelper.hasStoragePermission(getHostContext())){
            int index = adapter.indexOf(id);
            presenter.deleteMemo(adapter.getItem(index));
            adapter.removeItem(index);
        }
    }

    @Override
    public void onRefresh() {
        refreshContent();
    }

    @Override
    public MainActivity getMainActivity() {
        return ((MainActivity) getHostContext());
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @OnClick(R.id.btn_increase_memo_fragment)
    void onDayPlus() {
        memoStatusFrame.addOneDay();
    }

    @OnClick(R.id.btn_study_memo_fragment)
    void onLearnClick() {
        // The total is read from the status frame before learning starts, so the tracked count
        // matches what the user saw.
        AnalyticsTracker.getInstance().trackLearn(memoStatusFrame.getTotal());
        getMainActivity().startLearning();
    }

    @OnClick(R.id.btn_sync_memo_fragment)
    void syncMemosClick() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The signed-in check comes first, so the presenter is asked to sync only when a Firebase
        // user exists.
        if (user == null ) {
            // Not signed in: ask for sign-in and sync again afterwards
            ((MainActivity) getHostContext()).getAccountManagerFrame().showSignInDialog();
            syncRequested = true;
            return;
        }
        presenter.syncMemos();
    }

    @Override
    public void showMemos(List<MemoModel> memoModels) {
        swipeRefreshLayout.setRefreshing(false);
        loadmoreIndicator.setVisibility(View.GONE);
        adapter.setItems(memoModels);
        adapter.notifyDataSetChanged();

        Constants.Due.getID();

        if (memoModels.size()>0){
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(R.string.no_item);
        }
    }
}
