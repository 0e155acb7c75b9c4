/*
 * Ordered list of Comment items, with insertion by position, lookup by key and bounds-checked get
 * and remove.
 */
package app.adapter;

import app.model.Comment;

import java.util.ArrayList;

class KeyedItemList {
    private ArrayList<Comment> items;

    public KeyedItemList() {
        items = new ArrayList<>();
    }

    public void insertItem(Comment item, int position) {
        items.add(position, item);
    }

    public int size() {
        return items.size();
    }

    public int indexOfKey(String key) {
        int i = 0;
        for (Comment item : items) {
            if (item.getKey().equals(key))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * Positions at or past the end give null instead of throwing.
     */
    public Comment getItem(int position) {
        Comment result = null;
        if (position < items.size()) {
            result = items.get(position);
        }
        return result;
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored, so removing twice does nothing the second time.
        if (position >= 0 && position < items.size())
            items.remove(position);
    }

}
