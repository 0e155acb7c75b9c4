/*
 * Shows Playable items as download rows with a name, speed text, progress bar and start and cancel
 * buttons. updateProgress caches the latest Download and speed under the item key and rebinds that
 * row. onBindViewHolder shows the cached values, or defaults when none are cached. When
 * DownloadManager is initialized, binding also asks it for the current download to set the button
 * label and progress. The row's tag guards that answer against a row that has since been rebound
 * to another key. The buttons toggle or cancel the download by key.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.DownloadManager;
import com.obmelio.englishlistening.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import app.model.Playable;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder>{
    /**
     * Latest Download per item key, filled only by updateProgress.
     */
    private HashMap<String, Download> downloads;
    private ArrayList<Playable> items;
    /**
     * Bytes per second per item key, also filled only by updateProgress.
     */
    private HashMap<String,Long> speeds;

    public DownloadAdapter(ArrayList<Playable> items) {
        // A non-null list is kept by reference; a null one becomes an empty list.
        if (items!=null){
            this.items = items;
        }
        else {
            this.items = new ArrayList<Playable>();
        }

        this.downloads = new HashMap<>();
        this.speeds = new HashMap<>();
    }

    /**
     * Linear scan by key; returns -1 when no item matches.
     */
    private int indexOfKey(String key){
        int index = -1;
        for (int i=0;i<this.items.size();i++){
            if (this.items.get(i).getKey().equals(key)){
                return i;
            }
        }
        return index;
    }

    private static void updateButtonText(DownloadViewHolder holder, Download download){
        // Only DOWNLOADING and PAUSED change the label; a null download or any other status leaves
        // the button's current text.
        if (download!=null) {
            Status state = download.getStatus();
            if (Status.DOWNLOADING == state) {
                holder.startButton.setText(R.string.pause);
            } else if (Status.PAUSED == state) {
                holder.startButton.setText(R.string.resume);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        final Playable item = this.items.get(position);
        holder.nameView.setText(item.getName());
        final String key = item.getKey();
        // The tag records which key this row shows, so the asynchronous fetch callback can tell
        // whether the row was reused.
        holder.itemView.setTag(key);
        Long speed = this.speeds.get(key);
        if (speed!=null){
            // Speed is shown in decimal megabytes, e.g. 2,500,000 bytes per second gives "2.50
            // MB/s".
            holder.progressText.setText(String.format("%.02f MB/s",(float)speed/(1000000.0f)));
        }
        else {
            // Placeholder text until a speed has been cached for this key.
            holder.progressText.setText("_ MB/s");
        }

        Download download = downloads.get(key);
        if (download!=null) {
            holder.progressBar.setProgress(download.getProgress());
        }
        else {
            // Resetting to 0 keeps a recycled row from showing another item's progress.
            holder.progressBar.setProgress(0);
        }
        // A row bound before any progress event (a page opened again, a paused download) acts too.
        if (DownloadManager.isInitialized()) {
            DownloadManager.getInstance().fetchDownload(key, latest -> {
                // Drops the result if the row now shows a different key.
                if (!key.equals(holder.itemView.getTag())) return;
                updateButtonText(holder,latest);
                if (latest!=null) holder.progressBar.setProgress(latest.getProgress());
            });

            holder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts or pauses the download for this key; the label then follows the
                    // Download state on the next bind.
                    DownloadManager.getInstance().toggleByName(key);
                }
            });

            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadManager.getInstance().cancelByName(key);
                }
            });
        }
    }

    public void removeDownload(String key){
        // Only the cached values are dropped, not the item, so the row falls back to "_ MB/s" and
        // zero progress until fresh data arrives.
        this.speeds.remove(key);
        this.downloads.remove(key);
        notifyDataSetChanged();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_manager, parent, false);

        return new DownloadViewHolder(layout);
    }

    public void refreshItem(String key){
       int index = indexOfKey(key);
       // Rebinding makes onBindViewHolder read the current cached values for this key.
       notifyItemChanged(index);
    }

    public void refreshAll(String key){
        // Rebinds every row; the key is not used.
        notifyDataSetChanged();
    }

    /**
     * downloadedBytesPerSecond is stored as the speed that onBindViewHolder shows; etaInMilliSeconds is not used.
     */
    public void updateProgress(String key,Download download,long etaInMilliSeconds,long downloadedBytesPerSecond){
       // The cache is written before the notify so the rebind reads the new values.
       this.downloads.put(key,download);
       this.speeds.put(key,downloadedBytesPerSecond);
       int index = indexOfKey(key);
       notifyItemChanged(index);
    }


    class DownloadViewHolder extends  RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView progressText;
        public ProgressBar progressBar;
        public Button startButton;
        public Button cancelButton;

        public DownloadViewHolder(View view){
            super(view);

            this.nameView = (TextView) itemView.findViewById(R.id.txt_name_item_download_manager);
            this.progressText = (TextView)  itemView.findViewById(R.id.txt_progress_item_download);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar_item_download);
            // Determinate mode is needed for setProgress values to be drawn.
            this.progressBar.setIndeterminate(false);
            this.startButton = (Button) itemView.findViewById(R.id.btn_start_item_download);
            this.cancelButton = (Button) itemView.findViewById(R.id.btn_cancel_item_download);
        }
    }
}
