/*
 * Shows the download queue in a list and keeps it in step with DownloadManager events, toggling a
 * no-item message as the queue empties or fills. createView builds the list with an adapter over
 * the application service's queue. It registers this view as the event listener only when
 * DownloadManager is already initialized. Each event then updates the adapter by download id.
 */
package fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;

import com.obmelio.englishlistening.DownloadManager;
import com.obmelio.englishlistening.R;
import com.tonyodev.fetch2.Download;

public class DownloadManagerFragment extends ui.BaseView implements DownloadManager.DownloadEventListener
{
    private RecyclerView listView;
    private TextView messageView;
    private DownloadAdapter adapter;

    public DownloadManagerFragment(Context context)
    {
        super(context);
    }

    private void hideMessage()
    {
        messageView.setVisibility(View.GONE);
    }

    private void showEmptyMessage()
    {
        messageView.setText(R.string.no_item);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the row first, then shows the empty message only if the service's queue is now
     * empty; a missing activity or service leaves the message as it was.
     */
    @Override
    public void onRemoved(String id)
    {
        adapter.removeDownload(id);
        if (getMainActivity() != null && getMainActivity().getApplicationService() != null &&
                getMainActivity().getApplicationService().getDownloadQueue().size() == 0)
        {
            showEmptyMessage();
        }
    }

    @Override
    public void onPaused(String id)
    {
        adapter.refreshItem(id);
    }

    /**
     * Hides the message once the queue has items, then refreshes all rows, passing the queued id.
     */
    @Override
    public void onQueued(String id)
    {
        if (getMainActivity() != null && getMainActivity().getApplicationService() != null &&
                getMainActivity().getApplicationService().getDownloadQueue().size() > 0)
            hideMessage();
        adapter.refreshAll(id);
    }

    @Override
    public void onProgress(String id, Download download, long etaInMilliSeconds, long downloadedBytesPerSecond)
    {
        adapter.updateProgress(id, download, etaInMilliSeconds, downloadedBytesPerSecond);
    }

    @Override
    protected View createView()
    {
        View rootView = LayoutInflater.from(getContext2()).inflate(R.layout.download_manager_frame_layout, null);
        messageView = rootView.findViewById(R.id.txt_message_download_manager_frame);
        messageView.setVisibility(View.GONE);

        listView = rootView.findViewById(R.id.recycler_view_download_manager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2());
        listView.setLayoutManager(layoutManager);

        // Unlike the event handlers, this line does not check for a null activity or service, so
        // both must exist when the view is built.
        adapter = new DownloadAdapter(getMainActivity().getApplicationService().getDownloadQueue());
        listView.setAdapter(adapter);
        // If DownloadManager is not yet initialized, no listener is set here and this view
        // receives no download events.
        if (DownloadManager.isInitialized())
        {
            DownloadManager.getInstance().setEventListener(this);
        }

        if (adapter.getItemCount() == 0)
        {
            showEmptyMessage();
        }

        return rootView;
    }
}
