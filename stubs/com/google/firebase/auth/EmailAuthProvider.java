// Stand-in for Firebase Authentication's EmailAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class EmailAuthProvider {

    static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(PROVIDER_ID, email, password, null, null, null);
    }
}
