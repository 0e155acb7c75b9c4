// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Opens the stand-in's sign-in screen (SignInActivity, declared in the app's manifest), which
     * asks for an e-mail address and a name and returns the account as given.
     */
    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_EMAIL, options.email)
                .putExtra(SignInActivity.EXTRA_PROFILE, options.profile)
                .putExtra(SignInActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    /** Nothing is kept signed in here, so this only succeeds. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
