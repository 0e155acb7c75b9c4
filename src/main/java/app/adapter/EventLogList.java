/*
 * Ordered list of Event items that EventLogAdapter uses, with insertion at an index and lookup by
 * key. Access tolerates out-of-range values: get returns null past the end, indexOfKey returns -1
 * when absent and removeAt ignores indexes outside the list.
 */
package app.adapter;

import java.util.ArrayList;

import app.model.Event;

class EventLogList{
    private ArrayList<Event> items;

    public EventLogList() {
        this.items = new ArrayList<>();
    }

    public void insert(Event item,int index){
        this.items.add(index,item);
    }

    public void clear(){
        this.items.clear();
    }

    public int size(){
        return this.items.size();
    }

    public int indexOfKey(String key){
        int index = 0;
        // Linear scan; the first event with the key wins.
        for (Event item: this.items){
            if (item.getKey().equals(key)){
                return index;
            }
            index++;
        }
        return -1;
    }

    public Event get(int index){
        if (index<this.items.size()) {
            return this.items.get(index);
        }
        return null;
    }

    public void removeAt(int index){
        if (index>=0&&index<this.items.size()) this.items.remove(index);
    }
}
