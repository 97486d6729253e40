/*
 * Stand-in for Google Sign-In as Play Games uses it (com.google.android.gms.auth.api.signin, not
 * served by Maven Central). The sign-in screen is not rebuilt: the result of the sign-in Intent
 * carries the chosen account under AccountManager.KEY_ACCOUNT_NAME, and no data means cancelled.
 * The signed-in account is kept in the app's preferences, as Play services keeps it across starts.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACCOUNT = "account";
    static SharedPreferences sStore;

    /**
     * The options are ignored in this stub; the real client is configured by them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        sStore = activity.getApplicationContext().getSharedPreferences("play-services-signin", Context.MODE_PRIVATE);
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        sStore.edit().putString(ACCOUNT, name).apply();
        return Tasks.forResult(new GoogleSignInAccount(name));
    }
}
