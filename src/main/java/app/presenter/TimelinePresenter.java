package app.presenter;

import app.common.FirebaseHelper;
import app.common.Logger;
import app.model.Event;
import app.view.RefreshView;

public class TimelinePresenter {
    private com.google.firebase.database.g_2 query;
    private RefreshView view;
    private com.google.firebase.database.b_2 timelineRef;
    private TimelineListener listener;

    public TimelinePresenter() {
        if (query != null) {
            query.o(listener);
        }
        // Every page query is built from this "timeline" reference.
        timelineRef = FirebaseHelper.getDatabase().e().u("timeline");
    }

    /**
     * The view must be set first, since showLoading is called right away.
     */
    public void loadPage(long timestamp) {
        view.showLoading();

        // The old query gets the current listener before both are replaced, so each query keeps
        // its own listener instance.
        if (query != null && listener != null) {
            query.o(listener);
        }

        // A positive timestamp passes timestamp - 1, so 1000 gives 999. A value of zero or below
        // builds the query without that call.
        if (timestamp > 0) {
            query = timelineRef.n("time").e(timestamp-1).m(20);
        } else {
            query = timelineRef.n("time").m(20);
        }

        query.k(true);
        listener = new TimelineListener();
        query.a(listener);
    }

    private class TimelineListener implements wa.a_2 {

        @Override
        public void b(wa.b_2 databaseError) {
            Logger.error(databaseError);
        }

        @Override
        public void d(com.google.firebase.database.a_2 snapshot, String previousChildKey) {
        }

        @Override
        public void R(com.google.firebase.database.a_2 snapshot, String previousChildKey) {
        }

        @Override
        public void c0(com.google.firebase.database.a_2 snapshot) {
            // Reports the same value that addTimelineItem stores as the event key.
            view.onItemRemoved(snapshot.f());
        }

        @Override
        public void x(com.google.firebase.database.a_2 snapshot, String previousChildKey) {
            addTimelineItem(snapshot, previousChildKey);
        }
    }

    private void addTimelineItem(com.google.firebase.database.a_2 snapshot, String previousChildKey) {
        // Loading is hidden for every incoming child, including skipped ones.
        view.hideLoading();
        if (snapshot.f().startsWith("0+e")) {
            // Keys starting with "0+e" are not added as events
            if (view.getItems() == 0) {
                view.showEmpty();
            }
        } else {
            Event event = snapshot.i(Event.class);
            // The key and previous key are set after deserialization and override whatever i()
            // produced.
            event.setKey(snapshot.f());
            event.setPreviousChildKey(previousChildKey);
            view.addItem(event);
        }
    }

    public void setView(RefreshView view) {
        this.view = view;
    }
}
