/*
 * Continues an avatar upload once Storage accepts the file. It asks the uploaded reference for its
 * download URL and hands that to DownloadUrlSuccessListener, which finishes with a profile photo
 * update. A failed lookup passes its exception straight to the subscriber, rather than wrapping it
 * in AuthException as the upload failure listener does.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.ObservableEmitter;

class PhotoUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    /**
     * DownloadUrlSuccessListener reads repository and emitter through this object.
     */
    final FirebaseAuthRepository repository;
    final StorageReference ref;
    final ObservableEmitter emitter;

    PhotoUploadSuccessListener(FirebaseAuthRepository repository, StorageReference photoReference, ObservableEmitter emitter) {
        this.repository = repository;
        this.ref = photoReference;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        ref.getDownloadUrl().addOnSuccessListener(new DownloadUrlSuccessListener(this))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        emitter.onError(e);
                    }
                });
        
    }
}
