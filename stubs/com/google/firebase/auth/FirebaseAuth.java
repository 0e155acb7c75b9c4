// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served): a sign-in
// service kept in memory for the life of the process, with the members the app calls. Email
// accounts are made and checked here; Google and Facebook credentials are taken as given.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.stub.MainThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A failed sign-in or sign-up fails its Task with a FirebaseException whose message tells why:
 * the app shows that message.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwordsByUid = new HashMap<>();
    /** Users of Google and Facebook, by provider id and the provider's id of the user. */
    private final Map<String, FirebaseUser> usersByProvider = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes an email account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+")) {
            return MainThread.fail(new FirebaseException("The email address is not valid."));
        }
        if (password == null || password.length() < 6) {
            return MainThread.fail(new FirebaseException("The password must have at least 6 characters."));
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (usersByEmail.containsKey(key)) {
            return MainThread.fail(new FirebaseException("An account already exists for this email address."));
        }
        FirebaseUser user = new FirebaseUser(email.trim(), null, null);
        user.addProvider(EmailAuthProvider.PROVIDER_ID, email.trim());
        usersByEmail.put(key, user);
        passwordsByUid.put(user.getUid(), password);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null) {
            return MainThread.fail(new FirebaseException("There is no account for this email address."));
        }
        if (!passwordsByUid.get(user.getUid()).equals(password)) {
            return MainThread.fail(new FirebaseException("The password is wrong."));
        }
        return signIn(user);
    }

    /**
     * An email credential signs in as signInWithEmailAndPassword does. A Google or Facebook
     * credential is not checked: it signs in the user it names, made on first use.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        String key = credential.provider + ":" + credential.providerUid;
        FirebaseUser user = usersByProvider.get(key);
        if (user == null) {
            user = new FirebaseUser(credential.email, credential.displayName, credential.photoUrl);
            user.addProvider(credential.provider, credential.providerUid);
            usersByProvider.put(key, user);
        }
        return signIn(user);
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            currentUser = null;
        }
        notifyListeners();
    }

    /** Called on the main thread now, and after each sign-in and sign-out. */
    public void addAuthStateListener(final AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return MainThread.<AuthResult>succeed(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private void notifyListeners() {
        final List<AuthStateListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (AuthStateListener listener : current) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
