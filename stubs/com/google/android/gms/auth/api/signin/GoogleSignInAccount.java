// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served): the account
// the stand-in sign-in returns.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /**
     * An unsigned token in the form of a Google ID token (a JWT) whose middle part holds the
     * user's id ("sub") and, as asked for, "email" and "name"; null when no ID token was asked for.
     */
    public String getIdToken() {
        return idToken;
    }
}
