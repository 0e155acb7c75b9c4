/*
 * Reports a failed Firestore update of an episode's collections array: the exception is logged and
 * the subscriber's stream ends with an AuthException instead of the original cause.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import errors.AuthException;

import io.reactivex.ObservableEmitter;

import util.Logger;

class CollectionLinkFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ObservableEmitter emitter;

    CollectionLinkFailureListener(FirestoreCollectionRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error writing document", e);
        emitter.onError(new AuthException());

    }
}
