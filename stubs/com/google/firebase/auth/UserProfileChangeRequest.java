// Stand-in for Firebase Authentication's UserProfileChangeRequest (firebase-auth is not served):
// the name and photo FirebaseUser.updateProfile sets, with the members the app calls.
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Firebase's class has public getDisplayName and getPhotoUri; this stub has neither, so its values
 * are read only within this package.
 */
public class UserProfileChangeRequest {

    final boolean setsDisplayName;
    final String displayName;
    final boolean setsPhotoUri;
    final Uri photoUri;

    private UserProfileChangeRequest(Builder builder) {
        setsDisplayName = builder.setsDisplayName;
        displayName = builder.displayName;
        setsPhotoUri = builder.setsPhotoUri;
        photoUri = builder.photoUri;
    }

    public static class Builder {
        private boolean setsDisplayName;
        private String displayName;
        private boolean setsPhotoUri;
        private Uri photoUri;

        public Builder setDisplayName(String displayName) {
            this.setsDisplayName = true;
            this.displayName = displayName;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.setsPhotoUri = true;
            this.photoUri = photoUri;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
