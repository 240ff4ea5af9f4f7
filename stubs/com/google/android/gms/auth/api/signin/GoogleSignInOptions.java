// Stand-in for Google sign-in's options (the sign-in service is not rebuilt): what the app asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String idTokenClientId;
    final boolean email;

    private GoogleSignInOptions(String idTokenClientId, boolean email) {
        this.idTokenClientId = idTokenClientId;
        this.email = email;
    }

    public static class Builder {
        private String idTokenClientId;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            email = options.email;
        }

        /**
         * Overwrites with any value here; Google's library rejects an empty or a second, different
         * client ID.
         */
        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, email);
        }
    }
}
