/*
 * Feeds a RecyclerView a flat list that mixes BglWord rows, shown by ValueItemView, with BglEntry
 * rows, shown by MeaningItemView. The entries that follow a word belong to that word. Rows are
 * appended one at a time with addItem and dropped all at once with clearItems. Each bound word row
 * gets this adapter as its listener, so an edit in a word row comes back to onValueEdited, which
 * applies the word's example value to a dictionary and to the entry rows below it.
 */
package com.obmelio.englishlistening.view.frame.translate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bgl.BglEntry;
import app.bgl.BglWord;
import items.MeaningItemView;
import items.ValueItemView;
import offline.OfflineDictionary;

class TranslateAdapter2 extends RecyclerView.Adapter implements ValueItemView.ValueItemListener {

    /**
     * Holds BglWord and BglEntry objects in display order; any other object gets view type -1.
     */
    private List<Object> items = new ArrayList<>();

    private Context context;

    public TranslateAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Opens a dictionary named by the edited word's phonetics, calls initialize with its example
     * value and closes it. It then finds the first word row with the same phonetics and sets the
     * example as the encoding of each BglEntry directly after it, stopping at the next non-entry.
     * Example: for [W1, E, E, W2, E] and an edit of W1, rows 1 and 2 change and row 3 stops the
     * walk. If no row matches, the start stays at items.size() and nothing changes.
     */
    @Override
    public void onValueEdited(BglWord value) {
        int lastEntryIndex = items.size();
        OfflineDictionary dictionary = new OfflineDictionary(context, value.getPhonetics());
        dictionary.open();
        dictionary.initialize(value.getExample());
        dictionary.close();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof BglWord
                    && ((BglWord) items.get(i)).getPhonetics().equals(value.getPhonetics())) {
                lastEntryIndex = i + 1;
                break;
            }
        }

        int index = lastEntryIndex;
        while (index < items.size() && items.get(index) instanceof BglEntry) {
            BglEntry item = (BglEntry) items.get(index);
            item.setEncoding(value.getExample());
            notifyItemChanged(index);
            index++;
        }

    }

    private class ValueViewHolder extends RecyclerView.ViewHolder {

        public ValueViewHolder(ValueItemView itemView) {
            super(itemView);
        }
    }

    private class MeaningViewHolder extends RecyclerView.ViewHolder {


        public MeaningViewHolder(MeaningItemView itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object value = items.get(position);
        if (value instanceof BglWord) {
            return 0;
        } else if (value instanceof BglEntry) {
            return 1;
        }

        return -1;
    }

    public void addItem(Object value) {
        // Notifies only the new last position, so rows already shown are not rebound.
        items.add(value);
        notifyItemInserted(items.size() - 1);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                ValueItemView itemView = (ValueItemView) ((ValueViewHolder) holder).itemView;
                itemView.setValues((BglWord) items.get(position));
                // The listener is set on every bind, so a recycled word row always reports edits
                // back to this adapter.
                itemView.setListener(this);
                break;
            case 1:
                ((MeaningItemView) ((MeaningViewHolder) holder).itemView).setValues((BglEntry) items.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                // value item view
                ValueItemView tempItem = new ValueItemView(context);
                tempItem.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ValueViewHolder(tempItem);
            case 1:
                // meaning item view
                MeaningItemView tempItem2 = new MeaningItemView(context);
                tempItem2.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new MeaningViewHolder(tempItem2);
            default:
                break;
        }
        return null;
    }
}
