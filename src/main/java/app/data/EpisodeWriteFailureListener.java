/*
 * Reports a failed Firestore arrayUnion of a collection ID into an episode's collections field.
 * The exception is logged and the subscriber's stream ends with an AuthException instead of the
 * cause.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import errors.AuthException;

import io.reactivex.ObservableEmitter;

import util.Logger;

class EpisodeWriteFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ObservableEmitter emitter;

    EpisodeWriteFailureListener(FirestoreCollectionRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error writing document", e);
        emitter.onError(new AuthException());

    }
}
