package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import exception.AuthException;

import reactive.ResultEmitter;

import util.Logger;

/**
 * Delete failures are logged and surfaced as AuthException. The local row is left unchanged.
 */
class DeleteFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ResultEmitter emitter;

    DeleteFailureListener(FirestoreCollectionRepository repository, ResultEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error deleting document", e);
        emitter.onError(new AuthException());
    }
}
