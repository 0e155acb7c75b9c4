// Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served): what
// FirebaseAuth.signInWithCredential takes, made by the providers' getCredential.
package com.google.firebase.auth;

import android.net.Uri;

public class AuthCredential {

    final String provider;
    /** For email credentials. */
    final String email;
    final String password;
    /** For Google and Facebook credentials: who the token names, as far as it tells. */
    final String providerUid;
    final String displayName;
    final Uri photoUrl;

    AuthCredential(String provider, String email, String password, String providerUid,
                   String displayName, Uri photoUrl) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.providerUid = providerUid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }
}
