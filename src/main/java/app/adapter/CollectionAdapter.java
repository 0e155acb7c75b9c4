/*
 * Lists Section items through PagedAdAdapter with ads turned off and a single data view type. In
 * selectable mode it keeps a set of selected keys. It mirrors membership in that set onto each
 * Section's expanded flag, and binding reads that flag to check the row's checkbox. select,
 * deselect and setSelectedKeys change the set, reapply it to all items and redraw the list.
 * addItem applies the current set to each new item. Clicks and long clicks on a row are forwarded
 * to an optional CollectionListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.MainActivity;

import util.Logger;
import app.model.KeyedModel;
import app.model.Section;
import app.util.AppUtils;
import app.util.IconTheme;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionAdapter extends PagedAdAdapter {
    public interface CollectionListener{
        void onItemClick(Section item);
        void onItemLongClick(Section item);
    }

    private CollectionListener listener;
    private boolean selectable;
    /**
     * Stays null until the first select or setSelectedKeys; while null, refreshSelection and
     * addItem leave expanded flags untouched.
     */
    private Set<String> selectedKeys;
    private MainActivity activity;
    public CollectionAdapter(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
        // The context must be a MainActivity, or this cast throws at construction.
        this.activity = (MainActivity) context;
    }

    /**
     * Every item is visited, but only Section instances get their expanded flag set, to whether
     * their key is in the set.
     */
    private void refreshSelection(){
        if (this.selectedKeys!=null) {
            for (int i = 0; i < getItemCount(); i++) {
                KeyedModel item = getItemAt(i);
                if (item instanceof Section){
                    String key = item.getKey();
                    ((Section) item).setExpanded(this.selectedKeys.contains(key));
                }
            }
        }
    }

    @Override
    protected int getDataViewType(KeyedModel item) {
        // Every data item uses view type 0 with a type offset of 0.
        return 0;
    }

    @Override
    protected int getTypeOffset() {
        return 0;
    }

    class CollectionViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        TextView nameView;
        TextView timeView;
        public CollectionViewHolder(final View itemView) {
            super(itemView);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_item_collection_collection_list);
            nameView = (TextView) itemView.findViewById(R.id.txt_name_item_collection);
            timeView = (TextView) itemView.findViewById(R.id.txt_time_item_collection);
        }

    }

    @Override
    protected void bindDataItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionViewHolder) {
            CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
            // Data rows must hold Section items, since this cast is unchecked.
            Section history = (Section) getItemAt(position);
            collectionHolder.nameView.setText(history.getName());
            String time = AppUtils.formatDate(history.getTime());
            collectionHolder.timeView.setText(time);

            collectionHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener!=null) listener.onItemLongClick(history);
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });

            collectionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (history==null){
                        return;
                    }
                    // Selectable and plain lists forward the click the same way; selection changes
                    // only through select, deselect and setSelectedKeys.
                    if (selectable){
                        if (listener!=null) listener.onItemClick(history);
                    }
                    else {
                        if (listener!=null) listener.onItemClick(history);
                    }
                }
            });

            if (selectable) {
                // The checkbox mirrors the expanded flag set from the selected keys;
                // non-selectable rows get the icon theme applied instead.
                collectionHolder.checkBox.setChecked(history.isExpanded());
            }
            else {
                IconTheme.getInstance().applyTheme(collectionHolder.itemView);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflated view has no layout params, so full-width, wrap-height
        // params are set explicitly.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_collection_collection_list_layout,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CollectionViewHolder holder = new CollectionViewHolder(view);
        // Checkbox visibility depends only on the adapter's mode, so it is set once when the
        // holder is created, not on each bind.
        if (selectable){
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return holder;
    }

    /**
     * The whole list is redrawn because refreshSelection may have changed the expanded flag on any
     * item.
     */
    public void select(String playId){
        if (this.selectedKeys==null){
            this.selectedKeys = new HashSet<>();
        }
        this.selectedKeys.add((playId));
        this.refreshSelection();
        this.notifyDataSetChanged();
    }

    public void deselect(String playId){
        // Uses the set directly, so select or setSelectedKeys must have created it first.
        this.selectedKeys.remove((playId));
        Logger.log("removecollectionselected",playId,this.selectedKeys);
        this.refreshSelection();
        this.notifyDataSetChanged();
    }

    public void setSelectedKeys(List<String> list){
        // A null list is ignored and keeps the current selection; otherwise the set is replaced,
        // e.g. {"c"} becomes {"a","b"} for the list ["a","b"].
        if (list!=null){
            if (this.selectedKeys==null){
                this.selectedKeys = new HashSet<>();
            }
            else {
                this.selectedKeys.clear();
            }
            this.selectedKeys.addAll(list);
            this.refreshSelection();
            this.notifyDataSetChanged();
        }
    }

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected BaseAdAdapter.AdPlacement defaultAdPlacement() {
        // No ads are inserted into this list.
        return BaseAdAdapter.AdPlacement.None;
    }

    @Override
    public void addItem(KeyedModel item) {
        super.addItem(item);
        // Whenever a selection set exists, the new item must be a Section; it takes its expanded
        // state from the set, so it shows as selected without a full refresh.
        if (this.selectedKeys!=null) {
            Section section = (Section) item;
            String key = section.getKey();
            section.setExpanded(this.selectedKeys.contains(key));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
