/*
 * Shows a timeline of events in a pull-to-refresh list driven by a TimelinePresenter. createView
 * injects the presenter, binds this view to it, then asks for page 0. The presenter answers
 * through the RefreshView callbacks, which add or remove events and toggle the empty text and
 * spinner. The adapter's onLoadMore asks for the page keyed by the given event's time, and a pull
 * to refresh clears the list and starts again from 0.
 */
package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.EventLogAdapter;
import app.view.RefreshView;
import app.model.Event;
import app.presenter.TimelinePresenter;
import ui.BaseView;

import com.obmelio.englishlistening.R;

public class EventLogFragment extends BaseView implements RefreshView, SwipeRefreshLayout.OnRefreshListener
{
    TimelinePresenter presenter;
    private EventLogAdapter adapter;
    private TextView emptyText;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    public EventLogFragment(Context context)
    {
        super(context);
    }

    @Override
    public void onRefresh()
    {
        adapter.clearEvents();
        adapter.notifyDataSetChanged();
        presenter.loadPage(0);
    }

    @Override
    public void showRefreshing()
    {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing()
    {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onEventRemoved(String eventID)
    {
        adapter.removeEvent(eventID);
    }

    @Override
    public int getItems()
    {
        return 0;
    }

    @Override
    public void showEmptyMessage()
    {
        emptyText.setText(R.string.no_item);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Each loaded event is appended to the adapter and hides the empty text.
     */
    @Override
    public void onEventLoaded(Event firstEvent)
    {
        adapter.addEvent(firstEvent);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    protected View createView()
    {
        View rootView = LayoutInflater.from(getContext2()).inflate(
                R.layout.eventlog_frame_layout, null);

        emptyText = rootView.findViewById(R.id.txt_message_event_log_frame);
        refreshLayout = rootView.findViewById(R.id.swiperefresh_eventlog_frame);
        recyclerView = rootView.findViewById(R.id.recycler_view_event_log_frame);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2());
        recyclerView.setLayoutManager(layoutManager);

        // presenter is first used right after this inject call; setView and the loadPage calls
        // need it non-null.
        getMainActivity().getDataComponent().inject(this);
        presenter.setView(this);

        refreshLayout.setOnRefreshListener(this);

        adapter = new EventLogAdapter(getContext2())
        {
            @Override
            protected void onLoadMore(Event event)
            {
                // A null event requests nothing; otherwise the next page is keyed by that event's
                // time.
                if (event != null)
                    presenter.loadPage(event.getTime());
            }

            @Override
            protected void onLessonClick(String file)
            {
                // Lesson clicks open the file through the application service, with both flags
                // false.
                getMainActivity().getApplicationService().openFile(file, false, false);
            }

            @Override
            protected void onOtherObjectClick(String content)
            {
                getMainActivity().searchQuery(content);
            }
        };

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                super.onItemRangeInserted(positionStart, itemCount);
                // Reacts only when positionStart is 0 and findFirstVisibleItemPosition() is under 2. For
                // example, a first visible position of 1 leads to scrollToPosition(0), but 2 does not.
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (positionStart == 0 && pos < 2)
                    recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.setAdapter(adapter);


        // Starts hidden, so the empty text appears only when the presenter calls showEmptyMessage.
        emptyText.setVisibility(View.GONE);
        presenter.loadPage(0);

        return rootView;
    }


}
