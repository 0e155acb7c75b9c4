/*
 * Shows a queue of uploads with play and delete buttons and marks the one whose URL equals the
 * current key. Here the current key holds a URL rather than an item key: bindDataItem compares it
 * with upload URLs, and setCurrentKey looks rows up by URL to refresh the old and new playing
 * rows. Buttons carry the upload's key in their tag, set during binding. The listeners, created
 * once per holder, read that tag, find the upload by key and call the QueueListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.widget.CustomTextButton;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.model.KeyedModel;
import app.model.Upload;
import app.util.IconTheme;

public class QueueAdapter extends PagedAdAdapter {

    public interface QueueListener {
        void onPlayClick(Upload upload);
        void onDeleteClick(Upload upload);
    }
    private QueueListener listener;

    public QueueAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        return BaseAdAdapter.AdPlacement.None;
    }

    @Override
    protected int getTypeOffset() {
        return 0;
    }

    @Override
    protected int getDataViewType(KeyedModel item) {
        return 1;
    }

    /**
     * Every row is cast to Upload, and its URL must be non-null because equals is called on it.
     */
    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        final QueueHolder holder1 = (QueueHolder)holder;
        final Upload upload = (Upload)getItemAt(position);

        // The playing row hides its play button and shows a bold, prefixed name. Other rows reset
        // both, because holders are recycled.
        if (upload.getUrl().equals(getCurrentKey())) {
            holder1.playButton.setVisibility(View.GONE);
            holder1.nameText.setText("[PLAYING] " + upload.getName());
            holder1.nameText.setTypeface(null, Typeface.BOLD);
        } else {
            holder1.playButton.setVisibility(View.VISIBLE);
            holder1.nameText.setText(upload.getName());
            holder1.nameText.setTypeface(null, Typeface.NORMAL);
            // The play tag is only set on non-playing rows; the playing row's play button is gone
            // and cannot be tapped.
            holder1.playButton.setTag(upload.getKey());
        }
        holder1.imageView.setBackgroundColor(upload.getImageColor());
        // The upload's image name is resolved to a URI through the shared icon theme, with the
        // upload's color as the background behind it.
        String uri = IconTheme.getInstance().getImageUri(upload.getImage());
        holder1.imageView.setImageURI(uri);
        holder1.deleteButton.setTag(upload.getKey());
    }

    /**
     * Finds a row by URL; a null url matches nothing because equals(null) is false.
     */
    private int indexOfUrl(String url) {
        // Scans every row in order and casts each one to Upload.
        ArrayList all = getItems();
        for (int i = 0; i < all.size(); i++) {
            Upload item = (Upload)all.get(i);
            if (item.getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The new key is stored before refreshing so that rebinding sees it. For example, switching
     * from URL a at row 0 to URL b at row 3 refreshes rows 0 and 3. A URL not found in the list is
     * skipped.
     */
    @Override
    public void setCurrentKey(String key) {
        String oldKey = currentKey;

        currentKey = key;

        // Update old key
        int oldKeyPosition= indexOfUrl(oldKey);
        if (oldKeyPosition >= 0) {
            onItemChanged(oldKeyPosition);
        }
        // Update new key
        oldKeyPosition = indexOfUrl(key);
        if (oldKeyPosition >= 0) {
            onItemChanged(oldKeyPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params are set by hand. Button labels are set
        // once here, not on each bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_queue_queue_list_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        QueueHolder holder = new QueueHolder(view);
        holder.playButton.setText(R.string.queue_play);
        holder.deleteButton.setText(R.string.queue_delete);
        // Depends on bindDataItem having tagged the button with a key. A listener must be set
        // before the first tap.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = (String) v.getTag();
                Upload upload = (Upload)findByKey(key);
                listener.onPlayClick(upload);
            }
        });
        // The listener receives the upload before its row is removed by key.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = (String) v.getTag();
                Upload upload = (Upload)findByKey(key);
                listener.onDeleteClick(upload);
                removeByKey(key);
            }
        });
        return holder;
    }

    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    class QueueHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CustomTextButton playButton;
        CustomTextButton deleteButton;
        SimpleDraweeView imageView;
        public QueueHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_name_item_queue);
            playButton = (CustomTextButton) view.findViewById(R.id.btn_play_queue_item);
            deleteButton = (CustomTextButton) view.findViewById(R.id.btn_delete_queue_item);
            imageView = (SimpleDraweeView) view.findViewById(R.id.img_item_queue);
        }
    }
}
