package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.view.activity.MainActivity;
import com.obmelio.englishlistening.view.frame.RssItemFrame;
import com.obmelio.englishlistening.view.frame.RssItemViewHolder;

import app.model.Notice;

/**
 * RSS feed list: one RssItemFrame row per Notice; a tap opens the feed through the ItemListener,
 * a long press shows its panel.
 */
public class LessonAdapter extends PagedAdAdapter<Notice> {

    public interface ItemListener {
        void openLesson(Notice lesson);
    }

    private ItemListener itemListener;

    public LessonAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        return BaseAdAdapter.AdPlacement.EachPage;
    }

    @Override
    protected int getTypeOffset() {
        return 0;
    }

    @Override
    protected int getDataViewType(Notice item) {
        return 1;
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RssItemFrame frame = new RssItemFrame(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row carries the key of the Notice it shows; it is looked up at click time.
                Notice lesson = findByKey((String) v.getTag());
                if (lesson != null && itemListener != null) {
                    itemListener.openLesson(lesson);
                }
            }
        });
        frame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press shows the feed's panel, whose Delete removes the feed.
                Notice lesson = findByKey((String) v.getTag());
                if (lesson != null) {
                    ((MainActivity) context).showFavoriteInfo(lesson);
                }
                return true;
            }
        });
        return new RssItemViewHolder(frame);
    }

    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        Notice lesson = getItemAt(position);
        holder.itemView.setTag(lesson.getKey());
        ((RssItemViewHolder) holder).bind(lesson);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
