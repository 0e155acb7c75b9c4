/*
 * Shows word links as fixed-width cards in a paged adapter that has no ad placement and a single
 * view type. Holders are built in code around a word item view. Their image, text and whole-card
 * click listeners are created once per holder. Each listener resolves the holder's current adapter
 * position to a word and forwards it to the WordListener as a speak, add or item click.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.lesson.ui.WordItemView;
import app.model.KeyedModel;
import app.model.NavLink;
import app.util.AppUtils;

public class WordAdapter extends PagedAdAdapter {

    private WordListener listener;

    public WordAdapter(Context context) {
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
     * Every row is cast to NavLink. The position tags set here are not read by the click handlers,
     * which use getAdapterPosition.
     */
    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        WordHolder wordHolder = (WordHolder) holder;
        NavLink word = (NavLink)getItemAt(position);
        wordHolder.wordView.setModel(word);

        wordHolder.imageView.setTag(position);
        wordHolder.textView.setTag(position);
        wordHolder.itemView.setTag(position);
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        WordItemView view = new WordItemView(context);
        // The card is 320 dp wide, converted to pixels for this context, and fills the parent's
        // height.
        int width = AppUtils.dpToPx(context, 320);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT));
        WordHolder holder = new WordHolder(view);
        // listener must be set before the first tap; each tap reads the holder's current position,
        // which follows rows removed since the bind.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                NavLink word = (NavLink)getItemAt(index);
                listener.onAddClick(word);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                NavLink word = (NavLink)getItemAt(index);
                listener.onSpeakClick(word);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                NavLink word = (NavLink)getItemAt(index);
                listener.onItemClick(word);
            }
        });
        return holder;
    }

    /**
     * Removes every row with the given key, walking backwards so that removing index i does not
     * shift rows not yet checked. For example, matches at 1 and 3 remove 3, then 1. Only itemList
     * changes; this method sends no row notification.
     */
    public void removeByKey2(String key) {
        if (itemList != null) {
            for (int i = itemList.size() - 1; i >= 0; i--) {
                KeyedModel item = itemList.getItem(i);
                if (item.getKey().equals(key)) {
                    itemList.removeAt(i);
                }
            }
        }
    }

    public void setListener(WordListener listener) {
        this.listener = listener;
    }

    public interface WordListener {
        void onAddClick(NavLink word);
        void onSpeakClick(NavLink word);
        void onItemClick(NavLink word);
    }

    /**
     * Takes its image and text views from the word item view's own getters instead of looking them
     * up by id.
     */
    class WordHolder extends RecyclerView.ViewHolder {
        WordItemView wordView;
        SimpleDraweeView imageView;
        TextView textView;

        public WordHolder(View itemView) {
            super(itemView);
            wordView = (WordItemView)itemView;
            imageView = wordView.getImage();
            textView = wordView.getTxtWordText();
        }
    }
}
