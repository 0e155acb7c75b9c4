// Stand-in for Firebase Authentication's UserInfo (firebase-auth is not served): one way an
// account signs in, with the members the app calls.
package com.google.firebase.auth;

public interface UserInfo {

    /** The user's id at the provider: the email address, or the Google or Facebook id. */
    String getUid();

    /** "password", "google.com" or "facebook.com". */
    String getProviderId();
}
