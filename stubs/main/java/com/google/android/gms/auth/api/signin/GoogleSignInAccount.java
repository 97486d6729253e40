/*
 * Stand-in for a signed-in Google account (com.google.android.gms.auth.api.signin, not served by Maven
 * Central).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mEmail;

    GoogleSignInAccount(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
