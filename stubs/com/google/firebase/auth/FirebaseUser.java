// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served): an account
// of the in-memory sign-in service, with the members the app calls.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.stub.MainThread;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {

    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String uid;
    private final String email;
    /** Set by updateProfile. */
    private String displayName;
    private Uri photoUrl;
    private final List<UserInfo> providerData = new ArrayList<>();
    private String token;

    FirebaseUser(String email, String displayName, Uri photoUrl) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            id.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        this.uid = id.toString();
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    void addProvider(final String providerId, final String providerUid) {
        providerData.add(new UserInfo() {
            @Override
            public String getUid() {
                return providerUid;
            }

            @Override
            public String getProviderId() {
                return providerId;
            }
        });
    }

    /** 28 random letters and digits, fixed for the account. */
    public String getUid() {
        return uid;
    }

    /** Null for a Facebook account, whose token carries no address. */
    public String getEmail() {
        return email;
    }

    /** The profile name: the sign-in provider's, or the one updateProfile set; null for none. */
    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /** The service has no anonymous sign-in, so no account is anonymous. */
    public boolean isAnonymous() {
        return false;
    }

    /** One entry for the way the account signs in: "password", "google.com" or "facebook.com". */
    public List<? extends UserInfo> getProviderData() {
        return new ArrayList<>(providerData);
    }

    /**
     * A token shaped as Firebase's ID tokens are, a JWT whose user_id claim names the user (here
     * unsigned), the same until forceRefresh asks for a new one.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        String current;
        synchronized (this) {
            if (token == null || forceRefresh) {
                token = "e30." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"user_id\":\"" + uid
                        + "\",\"jti\":\"" + UUID.randomUUID() + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".unsigned";
            }
            current = token;
        }
        return MainThread.succeed(new GetTokenResult(current));
    }

    /** Sets the name and photo the request holds; leaves the ones it does not. */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (this) {
            if (request.setsDisplayName) {
                displayName = request.displayName;
            }
            if (request.setsPhotoUri) {
                photoUrl = request.photoUri;
            }
        }
        return MainThread.succeed(null);
    }
}
