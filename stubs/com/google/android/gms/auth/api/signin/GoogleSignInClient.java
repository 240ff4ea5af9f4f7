// Stand-in for Google sign-in's client (the sign-in service and its screen are not rebuilt).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    // The intent of the sign-in screen, which answers with the account in its result's extras
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(activity.getPackageName())
                .putExtra("serverClientId", options.idTokenClientId)
                .putExtra("requestEmail", options.email);
    }

    /**
     * Clears the account at once in this stub, whereas Google sign-in signs out asynchronously and
     * completes the task later.
     */
    public Task<Void> signOut() {
        GoogleSignIn.lastSignedIn = null;
        return new Task<>(null, null);
    }
}
