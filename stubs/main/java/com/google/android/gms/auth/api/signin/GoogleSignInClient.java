/*
 * Stand-in for the Google Sign-In client (com.google.android.gms.auth.api.signin, not served by Maven
 * Central): see GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() { }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.SIGN_IN");
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Answers at once from the email kept in GoogleSignIn's store; the real client may contact
        // Google to refresh the sign-in.
        String name = GoogleSignIn.sStore.getString(GoogleSignIn.ACCOUNT, null);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    public Task<Void> signOut() {
        GoogleSignIn.sStore.edit().remove(GoogleSignIn.ACCOUNT).apply();
        return Tasks.forResult(null);
    }
}
