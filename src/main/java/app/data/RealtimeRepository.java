/*
 * Listens to Realtime Database child events and forwards them to the emitter held in listener. An
 * added child is deserialized, given its snapshot key and passed on. A removed child is sent as a
 * blank item that carries only the key. Changed and moved children are ignored, and cancellation
 * ends the emitter with the database error.
 */
package app.data;

import android.content.Context;

import app.mapper.PrefsMapper;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseError;

import io.reactivex.ObservableEmitter;

import app.model.RealtimeItem;

import remote.RealtimeService;

import util.FirebaseHelper;
import util.Logger;

public class RealtimeRepository extends BaseApiClient implements RealtimeService, ChildEventListener {

    private PrefsMapper prefs;
    private ObservableEmitter<? super RealtimeItem> listener;
    private int pageSize = 10;
    com.google.firebase.database.DatabaseReference database;


    public RealtimeRepository(Context context, PrefsMapper prefs) {
        super(context);
        this.prefs = prefs;
        this.database = FirebaseHelper.getInstance().getReference();
    }

    /**
     * A null or absent snapshot sends null downstream; otherwise the value is read as
     * RealtimeItem, and its key is set from the snapshot because it is not part of the stored
     * value.
     */
    private void handleSnapshot(com.google.firebase.database.DataSnapshot dataSnapshot, String s) {
        if (dataSnapshot == null || !dataSnapshot.exists()) {
            listener.onNext(null);
        } else {
            RealtimeItem i = dataSnapshot.getValue(RealtimeItem.class);
            i.setKey(dataSnapshot.getKey());
            listener.onNext(i);
        }


    }

    @Override
    public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String s) {

    }

    /**
     * The database error is turned into an exception and passed to onError, which ends the stream.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        Logger.error(databaseError);
        listener.onError(databaseError.toException());
    }

    /**
     * The removal reaches the same emitter as additions and differs from them only in having no
     * fields set except the key.
     */
    @Override
    public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
        RealtimeItem m = new RealtimeItem();
        m.setKey(snapshot.getKey());
        listener.onNext(m);
    }

    @Override
    public void onChildMoved(com.google.firebase.database.DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String s) {
        handleSnapshot(dataSnapshot, s);
    }
}
