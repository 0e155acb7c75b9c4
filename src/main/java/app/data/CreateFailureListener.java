package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import exception.AuthException;

import reactive.ResultEmitter;

import util.Logger;

/**
 * A failed create leaves the local store untouched and reports a generic AuthException.
 */
class CreateFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ResultEmitter emitter;

    CreateFailureListener(FirestoreCollectionRepository repository, ResultEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error writing document", e);
        emitter.onError(new AuthException());
    }
}
