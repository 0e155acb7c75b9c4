/*
 * List of keyed models that reports single-item additions and removals to one DataChangeListener,
 * with positions as list indexes. Bulk add and clear change the list without reporting. Reports go
 * through dispatchChange, which subclasses can call for other change types.
 */
package app.adapter;

import app.model.KeyedModel;

import java.util.ArrayList;
import java.util.List;

class ObservedList<C extends KeyedModel> {
    private Class<C> itemClass;

    private ArrayList<C> items;

    private DataChangeListener listener;

    public ObservedList(Class<C> itemClass) {
        this.itemClass = itemClass;
        items = new ArrayList<>();
    }

    /**
     * Reports Added with the index the item took at the end of the list, and returns that same
     * index.
     */
    public int add(C item) {
        final int position = items.size();
        items.add(item);
        notifyChange(DataChangeListener.ChangeType.Added, position);
        return position;
    }

    /**
     * Sends no change report, so the listener's owner must refresh on its own.
     */
    public boolean addAll(List<C> c) {
        return items.addAll(c);
    }

    public void clear() {
        this.items.clear();
    }

    public C getItem(int position) {
        C result = null;
        if (position >= 0 && position < items.size()) {
            result = items.get(position);
        }
        return result;
    }

    /**
     * Returns the live backing list, not a copy, so changes through it bypass the listener.
     */
    public ArrayList<C> getItems() {
        return items;
    }

    /**
     * Items with a null key are skipped and never match; -1 means not found.
     */
    public int indexOfKey(String key) {
        int i = 0;
        for (C item : items) {
            if (item.getKey() != null) {
                if (item.getKey().equals(key))
                    return i;
            }
            i++;
        }
        return -1;
    }

    protected void notifyChange(DataChangeListener.ChangeType changeType, int position) {
        dispatchChange(changeType, position, -1);
    }

    /**
     * newPosition is -1 for every change except a move.
     */
    protected void dispatchChange(DataChangeListener.ChangeType changeType, int position, int newPosition) {
        if (listener != null)
            listener.onChanged(changeType, position, newPosition);
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyChange(DataChangeListener.ChangeType.Removed, position);
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public int size() {
        return items.size();
    }

}
