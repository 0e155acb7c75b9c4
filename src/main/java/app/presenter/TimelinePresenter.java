/*
 * Pages through the "timeline" node of the Firebase realtime database ordered by each child's
 * "time" value, twenty entries at a time, and feeds them to a RefreshView. Each loadPage replaces
 * the previous query's listener with a new TimelineListener on the new query. Added children pass
 * through addTimelineItem, which either shows the empty message or builds an Event for the view.
 * Removals report the child's key, while changes and moves are ignored.
 */
package app.presenter;

import util.FirebaseHelper;
import util.Logger;
import app.model.Event;
import app.view.RefreshView;

public class TimelinePresenter {
    private com.google.firebase.database.Query query;
    private RefreshView view;
    private com.google.firebase.database.DatabaseReference timelineRef;
    private TimelineListener listener;

    public TimelinePresenter() {
        if (query != null) {
            query.removeEventListener(listener);
        }
        // The node reference is resolved once here and reused for every page query.
        timelineRef = FirebaseHelper.getDatabase().getReference().child("timeline");
    }

    /**
     * With a positive timestamp the query ends at timestamp-1, so a value of 1000 returns the
     * newest 20 entries with time up to 999; zero or less returns the newest 20 overall.
     */
    public void loadPage(long timestamp) {
        view.showRefreshing();

        // Detaches the previous page's listener so only the new query delivers children.
        if (query != null && listener != null) {
            query.removeEventListener(listener);
        }

        if (timestamp > 0) {
            query = timelineRef.orderByChild("time").endAt(timestamp-1).limitToLast(20);
        } else {
            query = timelineRef.orderByChild("time").limitToLast(20);
        }

        // keepSynced keeps this query's data synchronized locally even while no other listener
        // needs it.
        query.keepSynced(true);
        listener = new TimelineListener();
        query.addChildEventListener(listener);
    }

    private class TimelineListener implements com.google.firebase.database.ChildEventListener {

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            Logger.error(databaseError);
        }

        @Override
        public void onChildChanged(com.google.firebase.database.DataSnapshot snapshot, String previousChildKey) {
        }

        @Override
        public void onChildMoved(com.google.firebase.database.DataSnapshot snapshot, String previousChildKey) {
        }

        @Override
        public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
            // Only the removed child's key is passed on; the view must find the matching event
            // itself.
            view.onEventRemoved(snapshot.getKey());
        }

        @Override
        public void onChildAdded(com.google.firebase.database.DataSnapshot snapshot, String previousChildKey) {
            addTimelineItem(snapshot, previousChildKey);
        }
    }

    private void addTimelineItem(com.google.firebase.database.DataSnapshot snapshot, String previousChildKey) {
        // Every added child, including skipped ones, ends the refreshing state.
        view.hideRefreshing();
        if (snapshot.getKey().startsWith("0+e")) {
            // Keys starting with "0+e" are not added as events
            if (view.getItems() == 0) {
                view.showEmptyMessage();
            }
        } else {
            Event event = snapshot.getValue(Event.class);
            // The key and previous key are set after deserialization and override whatever getValue()
            // produced.
            event.setKey(snapshot.getKey());
            event.setPreviousChildKey(previousChildKey);
            view.onEventLoaded(event);
        }
    }

    public void setView(RefreshView view) {
        this.view = view;
    }
}
