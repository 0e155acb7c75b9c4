/*
 * Reads one author profile from the Realtime Database and passes it to an RxJava stream as a
 * ProfileModel. AuthorRemoteSource creates one listener per fetch and gives it the stream's
 * emitter. The listener maps the snapshot with the source's mapper and emits the result, or emits
 * the cancellation error.
 */
package app.data;

import app.model.ProfileModel;

import com.obmelio.data.entity.firebase.UserProfile;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.ObservableEmitter;

import util.Logger;

class AuthorFetchListener implements ValueEventListener {
    /**
     * Used here only to reach its package-private mapper.
     */
    final AuthorRemoteSource authorSource;
    final ObservableEmitter emitter;

    AuthorFetchListener(AuthorRemoteSource authorSource, ObservableEmitter emitter) {
        this.authorSource = authorSource;
        this.emitter = emitter;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        UserProfile profile = dataSnapshot.getValue(UserProfile.class);
        ProfileModel model;
        // An absent node deserializes to null, so a missing author still yields an empty
        // ProfileModel rather than an error.
        if (profile == null) {
            model = new ProfileModel();
        } else {
            model = authorSource.mapper.map(profile);
        }

        emitter.onNext(model);
    }

    /**
     * Errors are logged and passed on to the emitter.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        Logger.logError(databaseError);
        emitter.onError(databaseError.toException());
    }
}
