/*
 * Reports a failed Firestore delete of a collection document. The exception goes to the log, while
 * the subscriber's stream ends with an AuthException built without the cause.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import errors.AuthException;

import io.reactivex.ObservableEmitter;

import util.Logger;

class DeleteFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ObservableEmitter emitter;

    DeleteFailureListener(FirestoreCollectionRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error deleting document", e);
        emitter.onError(new AuthException());
    }
}
