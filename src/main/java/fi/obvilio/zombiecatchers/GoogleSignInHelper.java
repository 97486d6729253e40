/*
 * Wraps a Google Play Games sign-in client. onStart starts a silent sign-in, and
 * performSignInOperation opens the interactive sign-in screen under RC_SIGN_IN. onActivityResult
 * feeds that screen's result into the same handler, onSignInResult, which stores or clears the
 * account and then calls the listener. Because both paths end in that handler, setup must have
 * supplied a listener before either sign-in completes. The stored account is the shared state:
 * isSignedIn tests it, signOut clears it, and the achievements, leaderboards, snapshots and
 * player-id getters build their Play Games clients from it.
 */
package fi.obvilio.zombiecatchers;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.Task;

/**
 * Play Games sign-in: tries a silent sign-in on start, runs the sign-in screen on request, keeps the
 * signed-in account and tells the listener each outcome.
 */
public class GoogleSignInHelper {
    /**
     * Request code for the sign-in screen. onActivityResult ignores any result that carries a
     * different code.
     */
    public static final int RC_SIGN_IN = 9001;
    private static final String TAG = "GoogleSignInHelper";

    private final ZCActivity mActivity;
    private final GoogleSignInClient mSignInClient;
    private GoogleSignInAccount mAccount;
    private GameHelperListener mListener;
    private boolean mDebugLog = false;

    public GoogleSignInHelper(ZCActivity activity) {
        mActivity = activity;
        mSignInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    public void onStart(ZCActivity activity) {
        // The listener is registered against the activity, so the Tasks API drops the callback if
        // that activity stops before the silent sign-in finishes.
        mSignInClient.silentSignIn().addOnCompleteListener(activity, this::onSignInResult);
    }

    public void performSignInOperation() {
        mActivity.startActivityForResult(mSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // A null or account-less intent still arrives here as a failed task, so a cancelled
            // screen clears the account and reports failure.
            onSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void onSignInResult(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            mAccount = task.getResult();
            if (mDebugLog) Log.d(TAG, "signed in");
            mListener.onSignInSucceeded();
        } else {
            // A failed attempt, whether silent or interactive, also discards an account held from
            // before, so isSignedIn turns false.
            mAccount = null;
            if (mDebugLog) Log.d(TAG, "sign-in failed", task.getException());
            mListener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return mAccount != null;
    }

    public void signOut() {
        mSignInClient.signOut();
        // The account is cleared at once without waiting for the sign-out task, so isSignedIn is
        // false immediately after this call.
        mAccount = null;
    }

    public AchievementsClient getAchievementsClient() {
        return Games.getAchievementsClient(mActivity, mAccount);
    }

    public LeaderboardsClient getLeaderboardsClient() {
        return Games.getLeaderboardsClient(mActivity, mAccount);
    }

    public SnapshotsClient getSnapshotsClient() {
        return Games.getSnapshotsClient(mActivity, mAccount);
    }

    public Task<String> getPlayerID() {
        return Games.getPlayersClient(mActivity, mAccount).getCurrentPlayerId();
    }
}
