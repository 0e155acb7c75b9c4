package util;

/**
 * In-memory state of the signed-in user: uid and ID token set by the auth listener, plus the
 * pinned and premium flags taken from the user's profile.
 */
public class SessionManager {

    private static SessionManager instance;

    private String uid;
    private String authToken;
    private boolean pinned;
    private boolean premium;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public synchronized void setSession(String uid, String authToken) {
        this.uid = uid;
        this.authToken = authToken;
    }

    /**
     * Forgets the user, the token and the profile flags.
     */
    public synchronized void clearSession() {
        uid = null;
        authToken = null;
        pinned = false;
        premium = false;
    }

    public synchronized void update(boolean pinned, boolean premium) {
        this.pinned = pinned;
        this.premium = premium;
    }

    public synchronized boolean isLoggedIn() {
        return uid != null;
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    /**
     * Whether the account is the app's anonymous one (the profile's pinned flag): such an account
     * is not signed out but offered the sign-in form.
     */
    public synchronized boolean isSubscribed() {
        return pinned;
    }

    public synchronized String getUid() {
        return uid;
    }

    public String getUserId() {
        return getUid();
    }

    public synchronized String getAuthToken() {
        return authToken;
    }
}
