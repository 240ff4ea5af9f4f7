// Stand-in for Google sign-in (the sign-in service is not rebuilt): the account of a successful
// sign-in result is the last signed-in one until the client signs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedIn = null;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromResult(data);
        // Every result without an id counts as cancelled here, whereas Google sign-in reads the
        // status from the intent.
        if (account == null) {
            return new Task<>(null, new ApiException(12501)); // the user cancelled
        }
        lastSignedIn = account;
        return new Task<>(account, null);
    }
}
