/*
 * Memo page that lists saved courses and lets the user sync, study or add a day, while a
 * MemoSyncPresenter does the loading and saving. createView wires the buttons and the list,
 * injects the presenter and binds this view to it. It then either asks for storage permission or
 * loads at once. Loading goes through refreshStatus, which needs storage permission. The presenter
 * answers with showMemos, which fills the adapter and toggles the empty message. Syncing needs a
 * signed-in FirebaseAuth user and otherwise asks the main activity's account view to sign in.
 */
package fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SearchResultAdapter;
import app.res2.Analytics;
import app.view.MemoView2;
import app.lesson.ui.MemoItemListener;
import app.model.Course;
import app.presenter.MemoSyncPresenter;
import app.util.AppUtils;

import com.obmelio.data.entity.firebase.CardStatus;
import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.MemoStatusFrame;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class MemoFragment extends ScrollFragment implements MemoView2, SwipeRefreshLayout.OnRefreshListener, MemoItemListener
{
    View loadingView;
    MemoStatusFrame statusFrame;
    TextView messageView;
    CustomTextButton syncButton;
    CustomTextButton studyButton;
    CustomTextButton increaseButton;
    RecyclerView recyclerView;
    MemoSyncPresenter presenter;
    SwipeRefreshLayout refreshLayout;
    private SearchResultAdapter adapter;
    /**
     * Guards loadOnce so the first sync runs a single time; it is set back to true when sync is
     * blocked because no user is signed in.
     */
    private boolean firstLoad = true;

    public MemoFragment(Context context)
    {
        super(context);
    }

    @Override
    protected RecyclerView createRecyclerView()
    {
        return null;
    }

    /**
     * Without storage permission, shows a permission message instead of loading; either way the
     * refresh spinner stops right away, without waiting for the presenter.
     */
    public void refreshStatus()
    {
        if (AppUtils.hasStoragePermission(getContext2()))
        {
            statusFrame.getValues();
            presenter.loadMemos();
            messageView.setVisibility(View.GONE);
        } else
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(R.string.require_storage_permission);
        }
        hideRefreshing();
    }

    /**
     * Runs syncMemos only on the first call; if that call needs sign-in, syncMemos sets firstLoad
     * back to true so a later call retries.
     */
    public void loadOnce()
    {
        if (firstLoad)
        {
            firstLoad = false;
            syncMemos();
        }
    }

    void increaseDay()
    {
        statusFrame.addDay();
    }

    void studyMemos()
    {
        // Logs the status frame's total before the main activity shows its download panel.
        Analytics.getInstance().logStudy(statusFrame.getTotal());

        getMainActivity().showDownloadPanel();
    }

    void syncMemos()
    {
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
        {
            ((MainActivity)getContext2()).getAccountView().requestSignIn();
            firstLoad = true;
        }
        else
        {
            presenter.syncMemos();
        }
    }

    @Override
    public void onDelete(String caption)
    {
        // Finds the row by caption, passes that course to the presenter's saveMemo, then removes
        // the row; without storage permission nothing happens.
        if (AppUtils.hasStoragePermission(getContext2()))
        {
            int position = adapter.indexOfLanguage(caption);

            Course memo = adapter.getItem(position);
            presenter.saveMemo(memo);
            adapter.removeItem(position);
        }
    }

    /**
     * Narrows the return type by casting the context, so a context that is not a MainActivity
     * fails with ClassCastException.
     */
    @Override
    public MainActivity getMainActivity()
    {
        return (MainActivity) getContext2();
    }

    @Override
    public void onRefresh()
    {
        refreshStatus();
    }

    /**
     * Stops both the refresh and loading indicators before swapping in the new list; an empty list
     * shows the no-item message.
     */
    @Override
    public void showMemos(List<Course> memoList)
    {
        refreshLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        adapter.setItems(memoList);
        adapter.notifyDataSetChanged();

        CardStatus.Due.getID();
        if (memoList.size() > 0)
        {
            messageView.setVisibility(View.GONE);
        } else
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(R.string.no_item);
        }
    }

    /**
     * Checks for null because refreshLayout is only assigned in createView.
     */
    @Override
    public void hideRefreshing()
    {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    @Override
    protected View createView()
    {
        View rootView = View.inflate(getContext2(), R.layout.memo_fragment, null);
        recyclerView = rootView.findViewById(R.id.recycler_view_memo_fragment);
        refreshLayout = rootView.findViewById(R.id.swiperefresh_memo_fragment);
        loadingView = rootView.findViewById(R.id.avloading_memo_fragment);
        syncButton = rootView.findViewById(R.id.btn_sync_memo_fragment);
        studyButton = rootView.findViewById(R.id.btn_study_memo_fragment);
        increaseButton = rootView.findViewById(R.id.btn_increase_memo_fragment);
        statusFrame = rootView.findViewById(R.id.memo_status_frame_memo_fragment);
        messageView = rootView.findViewById(R.id.txt_message_memo_fragment);

        increaseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                increaseDay();
            }
        });

        syncButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                syncMemos();
            }
        });

        studyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                studyMemos();
            }
        });

        loadingView.setVisibility(View.GONE);

        adapter = new SearchResultAdapter(getContext2());
        adapter.setListener(this);

        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        studyButton.setTextStyle(Typeface.BOLD);
        studyButton.setText(R.string.learn);
        increaseButton.setText(R.string.one_day_plus);
        increaseButton.setTextStyle(Typeface.BOLD);
        syncButton.setText(R.string.sync_memos);

        // presenter must be injected here, before setView below; loadingView stays visible until
        // showMemos hides it.
        getMainActivity().getEventComponent().inject(this);

        loadingView.setVisibility(View.VISIBLE);
        presenter.setView(this);

        // Without permission, this only asks for it; loading then waits for a later refreshStatus
        // call, such as a pull to refresh.
        if (!AppUtils.hasStoragePermission(getContext2()))
            AppUtils.requestStoragePermission(getMainActivity());
        else
            refreshStatus();

        return rootView;
    }
}
