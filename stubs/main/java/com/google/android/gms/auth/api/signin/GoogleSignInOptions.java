/*
 * Stand-in for the Google Sign-In options (com.google.android.gms.auth.api.signin, not served by
 * Maven Central): only the Play Games default is used.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() { }
}
