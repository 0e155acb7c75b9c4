// Stand-in for Firebase Authentication's GoogleAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleAuthProvider {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private GoogleAuthProvider() {
    }

    /**
     * Takes the ID token as given, unchecked. A Google ID token is a JWT whose middle part holds
     * the user's id ("sub"), email, name and picture: those name the account. Any other token
     * names it by itself, with no email.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        String token = idToken != null ? idToken : accessToken;
        String payload = null;
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), UTF8);
            } catch (IllegalArgumentException e) {
                payload = null;
            }
        }
        String id = claim(payload, "sub");
        if (id == null) {
            id = UUID.nameUUIDFromBytes(token.getBytes(UTF8)).toString();
        }
        String picture = claim(payload, "picture");
        return new AuthCredential("google.com", claim(payload, "email"), null, id, claim(payload, "name"),
                picture == null ? null : Uri.parse(picture));
    }

    /** A string member of the JSON text, or null. */
    private static String claim(String json, String name) {
        if (json == null) {
            return null;
        }
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\/", "/").replace("\\\"", "\"") : null;
    }
}
