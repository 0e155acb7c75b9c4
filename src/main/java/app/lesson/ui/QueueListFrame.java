/*
 * Sliding popup that lists the playback queue held by the application service, with sync, clear
 * and pull-to-refresh. loadQueue reads the queue from the service, fills a reset adapter and
 * highlights the current lesson, or shows a no-item footer when the queue is empty. Button and row
 * actions call the application service directly; the injected ViewBinder is only bound to this
 * view. createContentView has to run before loadQueue or hideLoading, which use adapter and
 * swipeRefresh without null checks.
 */
package app.lesson.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.SimpleTextAndIconButton;

import java.util.List;

import app.adapter.QueueAdapter;
import app.model.KeyedModel;
import app.model.Upload;
import app.presenter.ViewBinder;
import app.view.QueueView;

public class QueueListFrame extends BaseSlidingPopup implements QueueView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private for QueueListFrameInjector; set during createContentView.
     */
    ViewBinder presenter;
    private SimpleTextAndIconButton clearButton;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private SimpleTextAndIconButton syncButton;
    private QueueAdapter adapter;

    public QueueListFrame(Context context) {
        super(context);
    }

    @Override
    protected int getTitleResId() {
        return R.string.queue;
    }

    @Override
    protected ViewGroup createContentView() {
        getMainActivity().getPlaylistComponent().inject(this);
        presenter.setView(this);
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.queue_list_frame_layout, null);

        syncButton = (SimpleTextAndIconButton) view.findViewById(R.id.btn_sync_queue_queue_list);
        syncButton.setText(R.string.sync_queue);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainActivity().getApplicationService().syncQueue();
            }
        });

        clearButton = (SimpleTextAndIconButton) view.findViewById(R.id.btn_clear_queue_queue_list);
        clearButton.setText(R.string.clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove every queued item from the player and from the list
                while (adapter.getDataCount() > 0) {
                    // Index 0 is read on each pass because removeByKey drops that row and brings
                    // the next item to the front. The service removal, keyed by getUpdated and
                    // getKey, happens before the row is removed.
                    Upload upload = (Upload) adapter.getItemAt(0);
                    if (upload != null) {
                        getMainActivity().getApplicationService().removeFromQueue(upload.getUpdated(), upload.getKey());
                        adapter.removeByKey(upload.getKey());
                    }
                }
            }
        });

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_queue_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_queue_list);

        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new QueueAdapter(getContext());
        adapter.setListener(new QueueAdapter.QueueListener() {
            @Override
            public void onPlayClick(Upload upload) {
                getMainActivity().getApplicationService().playQueueItem(upload);
            }

            @Override
            public void onDeleteClick(Upload upload) {
                // Only the service is told; unlike the clear button, this does not remove the row
                // from the adapter here.
                if (upload != null) {
                    getMainActivity().getApplicationService().removeFromQueue(upload.getUpdated(), upload.getKey());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * The adapter is reset before items are added, so repeated calls do not duplicate rows. A null
     * or empty queue shows the no_item footer instead. Every call ends by stopping the refresh
     * spinner.
     */
    public void loadQueue() {
        List<Upload> items = getMainActivity().getApplicationService().getQueue();
        adapter.onAdConfigChanged();
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
            adapter.notifyDataSetChanged();

            // The current lesson is highlighted only after the rows have been added.
            KeyedModel currentItem = getMainActivity().getApplicationService().getCurrentLesson();
            if (currentItem != null) {
                highlightItem(currentItem.getKey());
            }
        } else {
            adapter.setFooterCount(R.string.no_item);
        }
        hideLoading();
    }

    public void highlightItem(String key) {
        if (adapter != null) {
            adapter.setCurrentKey(key);
        }
    }

    /**
     * Shows the locally held queue first, then asks the service to refresh it.
     */
    @Override
    public void onRefresh() {
        loadQueue();
        getMainActivity().getApplicationService().refreshQueue();
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }
}
