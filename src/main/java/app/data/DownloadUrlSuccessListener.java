/*
 * Final step of an avatar upload: the download URL of the stored file becomes the user's profile
 * photo through applyProfileChange, with the display name left unchanged.
 */
package app.data;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

class DownloadUrlSuccessListener implements OnSuccessListener<Uri> {
    final PhotoUploadSuccessListener owner;

    DownloadUrlSuccessListener(PhotoUploadSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Uri downloadUrl) {
        owner.repository.applyProfileChange(owner.emitter, null, downloadUrl);
    }
}
