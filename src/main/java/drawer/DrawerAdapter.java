/*
 * Each list position gets its own view type, so every item builds its own view and a holder is
 * only reused for its own position. Binding marks an item selected only when it is selectable and
 * its key equals the selected key, and it attaches a click handler only to selectable items. A
 * true answer from the listener makes that key the selection and rebinds every row.
 */
package drawer;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The navigation drawer list. Selection is kept by item key; a click is reported by key and
 * becomes the selection when the listener returns true.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder>
{
    public interface OnItemClickListener
    {
        boolean onItemClick(int key);
    }

    private final List<DrawerItem> items;
    private OnItemClickListener listener;
    /**
     * -1 means no selection until setSelected is called, as long as no item uses -1 as its key.
     */
    private int selected = -1;

    public DrawerAdapter(List<DrawerItem> items)
    {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setSelected(int key)
    {
        selected = key;
        notifyDataSetChanged();
    }

    public int getSelected()
    {
        return selected;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType equals the position (see getItemViewType), so it indexes items directly.
        return new ViewHolder(items.get(viewType).createView(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final DrawerItem item = items.get(position);
        item.bindView(holder.itemView, item.isSelectable() && item.getKey() == selected);
        holder.itemView.setOnClickListener(item.isSelectable() ? new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no listener set, or when the listener returns false, the selection stays
                // where it was.
                if (listener != null && listener.onItemClick(item.getKey()))
                    setSelected(item.getKey());
            }
        } : null);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
