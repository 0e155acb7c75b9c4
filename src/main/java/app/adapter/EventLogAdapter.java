/*
 * Abstract RecyclerView adapter that shows event log rows kept in an EventLogList. addEvent places
 * each event by its previous-child key or, without one, by comparing its time with the first
 * event. Binding the last row, once there are at least 20 rows, asks the subclass for more events
 * through onLoadMore. Rows with object data show the time, the object name as a clickable link and
 * the event code; clicking a lesson goes to onLessonClick and any other type to
 * onOtherObjectClick. touchListener darkens a TextView's color while pressed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.englishlistening.R;

import app.model.Event;
import app.util.AppUtils;
import app.util.IconTheme;

public abstract class EventLogAdapter extends RecyclerView.Adapter {
    /**
     * Casts the touched view to TextView, so it may only be attached to TextViews.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    ((TextView) view).setTextColor(AppUtils.scaleBrightness(IconTheme.getInstance().getThemeColor(),0.5f));
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    ((TextView) view).setTextColor(IconTheme.getInstance().getThemeColor());
                    break;
                }
            }
            // Returning false leaves the event unconsumed, so click listeners on the view still
            // fire.
            return false;
        }
    };

    private Context context;
    EventLogList events;

    protected int layoutRes;

    public EventLogAdapter(Context context){
        this.context = context;
        this.layoutRes = R.layout.chat_item_other;
        this.events = new EventLogList();
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    @Override
    public long getItemId(int position) {
        Event event = this.events.get(position);
        // The id is the hash of the event key, so an event keeps its id as inserts shift its
        // position.
        String key = event.getKey();
        return key.hashCode();
    }

    public void addEvent(Event newEvent){
        String previousKey = newEvent.getPreviousChildKey();
        int index = 0;
        if (previousKey!=null){
            // The new event takes the position the previous-key event holds, pushing that event
            // down one (previous at 3: new at 3, previous moves to 4); an unknown key gives index
            // 0.
            index = this.events.indexOfKey(newEvent.getPreviousChildKey());
            index = index>=0?index: 0;
        }
        else if (getItemCount()>0){
            // Events not newer than the first one are appended at the end
            Event preEvent = this.getEvent(0);
            // An event newer than the current first one stays at index 0, the top.
            if (newEvent.getTime() <= preEvent.getTime()){
                index = getItemCount();
            }
        }

        this.events.insert(newEvent,index);
        notifyItemInserted(index);
    }

    public void clearEvents(){
        // Empties the list without sending any change notification.
        this.events.clear();
    }

    public Event getEvent(int index){
        // Returns null on an empty list instead of reading the list.
        if (this.events.size()>0) {
            return this.events.get(index);
        }
        return null;
    }

    private class EventLogViewHolder extends RecyclerView.ViewHolder{
        public TextView timeView;
        public TextView objectNameView;
        public TextView descriptionView;

        public EventLogViewHolder(final View itemView) {
            super(itemView);
            this.timeView = (TextView) itemView.findViewById(R.id.txt_time_event_log_item_layout);
            this.objectNameView = (TextView) itemView.findViewById(R.id.txt_object_name_event_log_item_layout);
            this.descriptionView = (TextView) itemView.findViewById(R.id.txt_description_event_log_item_layout);
        }

    }

    @Override
    public EventLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_log_item_layout, parent, false);
        EventLogViewHolder holder = new EventLogViewHolder(layout);
        // The description color is set once here, since every row uses the same theme color.
        holder.descriptionView.setTextColor(IconTheme.getInstance().getThemeColor());
        return holder;
    }

    public void removeEvent(String key){
        int index = this.events.indexOfKey(key);
        // removeAt ignores an index outside the list, so an unknown key leaves the list unchanged.
        this.events.removeAt(index);
        this.notifyItemRemoved(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Event item = getEvent(position);

        // Fires only when the last row is bound and there are at least 20 rows, e.g. binding row
        // 19 of 20; the last event is passed as the paging anchor.
        if (position==(getItemCount()-1)&&position>=19){
            this.onLoadMore(item);
        }

        // Rows are filled only when the event has object data; other rows are cleared.
        if (item.getObjectData()!=null){
            EventLogViewHolder eventHolder = (EventLogViewHolder) holder;

            String time = AppUtils.formatTimeMillis(item.getTime());
            eventHolder.timeView.setText(time);

            eventHolder.objectNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String objectKey = item.getObjectData().getKey();
                    String type = item.getObjectData().getType();
                    // The type "lesson" goes to onLessonClick; any other type goes to
                    // onOtherObjectClick.
                    switch (type){
                        case "lesson":{
                            onLessonClick(objectKey);
                            break;
                        }
                        default:
                        {
                            onOtherObjectClick(objectKey);
                            break;
                        }
                    }

                }
            });

            String eventName = item.getEventCode();
            String followName = item.getObjectData().getName();

            eventHolder.objectNameView.setText(followName);

            // The event code is followed by " : +1", e.g. "follow" becomes "follow : +1".
            String descriptionText = eventName+" : +1";
            eventHolder.descriptionView.setText(descriptionText);
        }
        else {
            EventLogViewHolder eventHolder = (EventLogViewHolder) holder;
            // Clearing text and the click listener keeps a recycled row from showing a previous
            // event's data.
            eventHolder.timeView.setText("");
            eventHolder.objectNameView.setOnClickListener(null);
            eventHolder.objectNameView.setText("");
            eventHolder.descriptionView.setText("");
        }
    }

    protected abstract void onLoadMore(Event preEvent);
    protected abstract void onLessonClick(String lessonKey);
    protected abstract void onOtherObjectClick(String objectKey);
}
