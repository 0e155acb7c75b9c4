/*
 * Shows languages as single text rows and tracks one selection by language code. Binding
 * highlights the row whose code equals selectedKey and records its position. A click stores the
 * tapped code and refreshes the old and new rows, so only one row stays highlighted.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import java.util.ArrayList;

import app.language.LanguageItem;
import app.ui.language.LanguageItemViewHolder;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageItemViewHolder> {

    private ArrayList<LanguageItem> items;
    private String selectedKey;
    private int selectedPosition;

    public LanguageAdapter(ArrayList<LanguageItem> items, String selectedKey) {
        this.items = items;
        this.selectedKey = selectedKey;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Derives the id from the language code's hash, not from the position.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getCode().hashCode();
    }

    public LanguageItem getItem(int index) {
        return items.get(index);
    }

    public String getSelectedKey() {
        return this.selectedKey;
    }

    @Override
    public void onBindViewHolder(LanguageItemViewHolder holder, int position) {
        LanguageItem item = getItem(position);
        // The position is kept as a tag so the click handler knows which row was tapped. It is
        // rewritten on every bind because holders move between positions.
        holder.itemView.setTag(position);
        if (item.getCode().equals(this.selectedKey)) {
            this.selectedPosition = position;
            holder.setHighlighted(true);
        } else {
            holder.setHighlighted(false);
        }
        // Label is the name followed by the code in braces, such as a name and its code joined as
        // "Name {code}".
        holder.setLabel(item.getName() + " {" + item.getCode() + "}");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer)v.getTag();
                selectedKey = getItem(tag).getCode();
                // Example: the selection is at 2 and row 5 is tapped. Row 2 is refreshed to drop
                // its highlight, selectedPosition becomes 5, and row 5 is refreshed. Tapping the
                // selected row only refreshes that row.
                if (tag != selectedPosition) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = tag;
                }
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public LanguageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so width and height are set by hand.
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.languages_item_layout, null);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LanguageItemViewHolder(textView);
    }
}
