/*
 * Ends an avatar upload that failed in Storage: the exception is logged and the subscriber gets an
 * AuthException. The temp file is deleted separately by the completion listener in
 * FirebaseAuthRepository.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import errors.AuthException;

import io.reactivex.ObservableEmitter;

import util.Logger;

class PhotoUploadFailureListener implements OnFailureListener {

    final FirebaseAuthRepository repository;
    final ObservableEmitter emitter;


    PhotoUploadFailureListener(FirebaseAuthRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logException(e);
        emitter.onError(new AuthException());
        // Handle unsuccessful uploads
    }
}
