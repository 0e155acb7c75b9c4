// Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served).
package com.google.firebase.auth;

public interface AuthResult {

    /** The user who signed in. */
    FirebaseUser getUser();
}
