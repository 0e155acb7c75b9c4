// Stand-in for Firebase Authentication's FacebookAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

import java.nio.charset.Charset;
import java.util.UUID;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    /**
     * The token can't be looked up offline, so the user is named by the token itself: the same
     * token signs in the same account, with no email, name or photo.
     */
    public static AuthCredential getCredential(String accessToken) {
        String id = UUID.nameUUIDFromBytes(accessToken.getBytes(Charset.forName("UTF-8"))).toString();
        return new AuthCredential("facebook.com", null, null, id, null, null);
    }
}
