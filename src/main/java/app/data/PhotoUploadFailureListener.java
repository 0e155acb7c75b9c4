package app.data;

import com.google.android.gms.tasks.OnFailureListener;

import exception.AuthException;

import reactive.ResultEmitter;

import util.Logger;

/**
 * Logs the upload error, then reports it as a generic AuthException, so subscribers never see the
 * cause.
 */
class PhotoUploadFailureListener implements OnFailureListener {

    final FirebaseAuthRepository repository;
    final ResultEmitter emitter;


    PhotoUploadFailureListener(FirebaseAuthRepository repository, ResultEmitter emitter) {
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
