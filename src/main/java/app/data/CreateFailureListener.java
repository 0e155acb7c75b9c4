/*
 * Reports a failed Firestore add of a collection document. The exception is logged and the
 * subscriber receives an AuthException, so the original cause reaches only the log.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import errors.AuthException;

import io.reactivex.ObservableEmitter;

import util.Logger;

class CreateFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ObservableEmitter emitter;

    CreateFailureListener(FirestoreCollectionRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error writing document", e);
        emitter.onError(new AuthException());
    }
}
