// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The status code of a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The account from the sign-in screen's result; without one (cancelled, or no data) the Task
     * fails with an ApiException of status 12501.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(SignInActivity.EXTRA_SIGNED_IN, false)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(SignInActivity.EXTRA_ID_TOKEN)));
    }
}
