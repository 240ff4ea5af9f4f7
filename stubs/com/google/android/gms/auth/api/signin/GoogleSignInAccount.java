// Stand-in for a Google account (the sign-in service is not rebuilt): read from the extras of
// the sign-in screen's result intent ("id", "displayName", "givenName", "familyName", "email", "photoUrl").
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private final Intent extras;

    private GoogleSignInAccount(Intent extras) {
        this.extras = extras;
    }

    // The account that a result intent carries, or null when it carries none
    static GoogleSignInAccount fromResult(Intent data) {
        return data == null || data.getStringExtra("id") == null ? null : new GoogleSignInAccount(data);
    }

    public String getId() {
        return extras.getStringExtra("id");
    }

    public String getDisplayName() {
        return extras.getStringExtra("displayName");
    }

    public String getGivenName() {
        return extras.getStringExtra("givenName");
    }

    public String getFamilyName() {
        return extras.getStringExtra("familyName");
    }

    public String getEmail() {
        return extras.getStringExtra("email");
    }

    public Uri getPhotoUrl() {
        String photo = extras.getStringExtra("photoUrl");
        return photo == null ? null : Uri.parse(photo);
    }
}
