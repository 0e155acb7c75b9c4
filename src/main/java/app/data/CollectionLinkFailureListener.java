package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import exception.AuthException;

import reactive.ResultEmitter;

import util.Logger;

/**
 * The link failure is logged and mapped to a generic AuthException. The cause is not passed on.
 */
class CollectionLinkFailureListener implements OnFailureListener {
    final FirestoreCollectionRepository repository;
    final ResultEmitter emitter;

    CollectionLinkFailureListener(FirestoreCollectionRepository repository, ResultEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("Error writing document", e);
        emitter.onError(new AuthException());

    }
}
