/*
 * Connects the game's native side to Google Play Games Services for sign-in, achievements,
 * leaderboards and saved games. Each public call checks sign-in through GoogleSignInHelper and
 * starts an asynchronous Play Games task. It then reports the outcome to a ZCActivity result
 * method, together with the caller's long callback id. Sign-in results come back the other way:
 * the helper calls onSignInSucceeded or onSignInFailed, which answer the pending sign-in ids and
 * clear them. The player id and an auto-login flag are kept in the "gpgs" shared preferences.
 * initConnectionService must run first, because every other method uses the mActivity field that
 * it sets.
 */
package fi.obvilio.zombiecatchers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Implements GameHelperListener so that the helper built in initConnectionService can report
 * sign-in outcomes back to this object.
 */
public class ConnectionServiceImpl implements ConnectionService, GameHelperListener {
    protected ZCActivity mActivity;
    protected GoogleSignInHelper mSignInHelper;
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Gates only the Log.d calls in this class. The Log.i in getPlayerScoreOnLeaderboard and the
     * Log.e in loadSnapshot are written regardless.
     */
    boolean mDebugLogEnabled = true;

    //callbacks
    protected long mSignInCallback = 0l;
    /**
     * Sign-in callback ids, where 0 means none is pending. The foreground id is set by
     * setSignInCallback and answered by the next sign-in outcome, which clears it. mSignInCallback
     * holds only the id of the signIn call that started the helper's flow.
     */
    protected long mSignInForeGroundCallback = 0l;

    /**
     * Holds the id for showAchievements and showLeaderboard until their UI closes and
     * onActivityResult reports it, or reports false right away when no UI was launched.
     */
    protected long mGMSIntentCallback = 0l;

    @Override
    public void setDebugLogEnabled(boolean enable)
    {
        // Affects only this class's logging. The helper's debug log is switched on separately in
        // initConnectionService.
        mDebugLogEnabled = enable;
    }

    @Override
    public void initConnectionService(ZCActivity context) {
        mActivity = context;
        // The helper is built from the activity and then given this object, which implements
        // GameHelperListener, through setup.
        mSignInHelper = new GoogleSignInHelper(context);
        mSignInHelper.setup(this);
        // Always on, whatever mDebugLogEnabled holds.
        mSignInHelper.enableDebugLog(true);

    }

    @Override
    public void onStart(ZCActivity context) {
        mSignInHelper.onStart(context);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setSignInCallback(long callback)
    {
        mSignInForeGroundCallback = callback;
    }

    @Override
    public void signIn(long callback) {
        // Any sign-in request turns auto-login back on. isAutoLoginEnabled reads this flag, and
        // signOut stores false.
        mActivity.getSharedPreferences("gpgs", Context.MODE_PRIVATE).edit().putBoolean("AutoLogin", true).apply();
        // There are three outcomes. If the helper exists but is not signed in, the id is stored
        // and the helper's flow is started; its result arrives later through onSignInSucceeded or
        // onSignInFailed. With no helper, false is reported at once. If already signed in, true is
        // reported at once with the cached player id.
        if (null != mSignInHelper && !mSignInHelper.isSignedIn()) {
            mSignInCallback = callback;
            mSignInHelper.performSignInOperation();
        } else if(mSignInHelper == null) {
            // Cleared because this id is answered directly here, so a later helper event must not
            // answer it again.
            mSignInCallback = 0l;
            mActivity.signInResult(false, "", callback);
        } else {
            mSignInCallback = 0l;
            mActivity.signInResult(true, getPlayerId(), callback);
        }
    }

    @Override
    public void signOut() {
        // The opt-out is stored even when there is no helper to sign out of.
        mActivity.getSharedPreferences("gpgs", Context.MODE_PRIVATE).edit().putBoolean("AutoLogin", false).apply();
        if (mSignInHelper != null) {
            mSignInHelper.signOut();
        }
    }

    @Override
    public boolean isAutoLoginEnabled() {
        // Defaults to true, so auto-login stays on until signOut first stores false.
        return mActivity.getSharedPreferences("gpgs", Context.MODE_PRIVATE).getBoolean("AutoLogin", true);
    }

    @Override
    public void resetSignInCallback()
    {
        mSignInForeGroundCallback = 0l;
    }

    @Override
    public boolean isSignedIn() {
        // The null check lets callers ask before initConnectionService has created the helper.
        return mSignInHelper != null && mSignInHelper.isSignedIn();
    }

    @Override
    public String getPlayerId()
    {
        // Returns the id cached by onSignInSucceeded, not a live lookup. It is an empty string
        // until the first sign-in that yields a non-empty id, and signOut in this class does not
        // remove it.
        return mActivity.getSharedPreferences("gpgs", Context.MODE_PRIVATE).getString("PlayerId", "");
    }

    @Override
    public void unlockAchievement(String achievementId, long callbackId) {
        if(mDebugLogEnabled) Log.d(TAG, "unlockAchievement: " + achievementId);
        // When not signed in, false is reported at once and the API is never called.
        if (mSignInHelper != null && mSignInHelper.isSignedIn()) {
            if(mDebugLogEnabled) Log.d(TAG, "unlockAchievement..");
            // The listener is registered with mActivity, which under the Tasks API scopes it to
            // that activity's lifecycle.
            mSignInHelper.getAchievementsClient().unlockImmediate(achievementId).addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if(task.isSuccessful()) {
                        mActivity.unlockResult(true,  callbackId);
                    } else {
                        mActivity.unlockResult(false,  callbackId);
                    }
                }
            });

        } else {
            mActivity.unlockResult(false,  callbackId);
        }
    }

    @Override
    public void incrementAchievement(String achievementId, int incrementAmount, long callbackId) {
        if (mSignInHelper != null && mSignInHelper.isSignedIn()) {
            // Incrementing reports through unlockResult like unlocking. The task's Boolean tells
            // whether the achievement is now unlocked. Any non-null result counts as success, so
            // an increment that leaves it locked still reports true.
            mSignInHelper.getAchievementsClient().incrementImmediate(achievementId, incrementAmount).addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // Only a failed task or a null Boolean reports false.
                    if(task.isSuccessful() && task.getResult() != null) {
                        mActivity.unlockResult(true,  callbackId);
                    } else {
                        mActivity.unlockResult(false, callbackId);
                    }
                }
            });
        } else {
            mActivity.unlockResult(false, callbackId);
        }
    }

    @Override
    public void setAchievementSteps(String achievementId, int progress, long callbackId) {
        if (mSignInHelper != null && mSignInHelper.isSignedIn()) {
            // Sets the achievement's step count to progress. The result is reported as in
            // incrementAchievement.
            mSignInHelper.getAchievementsClient().setStepsImmediate(achievementId, progress).addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if(task.isSuccessful() && task.getResult() != null) {
                        mActivity.unlockResult(true,  callbackId);
                    } else {
                        mActivity.unlockResult(false, callbackId);
                    }
                }
            });
        } else {
            mActivity.unlockResult(false, callbackId);
        }
    }

    @Override
    public void showAchievements(long callback)
    {
        // The id is stored before any check, so the failure report below and onActivityResult both
        // take it from this field.
        mGMSIntentCallback = callback;

        try {
            if (null != mSignInHelper && mSignInHelper.isSignedIn()) {
                mSignInHelper.getAchievementsClient().getAchievementsIntent()
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                // Request code 1337 is the one onActivityResult matches in order
                                // to answer mGMSIntentCallback.
                                mActivity.startActivityForResult(intent, 1337);
                            }
                        });
                // Like showLeaderboard, the launched UI reports through onActivityResult.
                return;
            }
        } catch (SecurityException e) {
            // The exception is swallowed, and control falls through to the false report.
            if(mDebugLogEnabled) Log.d(TAG, "Not signed in when calling API");

        }

        // The id is copied, then cleared, then reported. This ensures it is answered once, and a
        // later onActivityResult with code 1337 finds 0 and stays silent.
        long lastCallback = mGMSIntentCallback;
        mGMSIntentCallback = 0l;
        mActivity.nativeCallbackBool(false, lastCallback);

    }

    @Override
    public void getPlayerScoreOnLeaderboard(String leaderboard, final long callback)
    {
        // This log line is written even when mDebugLogEnabled is false.
        Log.i(TAG, "getPlayerScoreOnLeaderboard: " + leaderboard);
        if (null != mSignInHelper && mSignInHelper.isSignedIn()) {
            // Loads the signed-in player's all-time score on the public leaderboard. Only a score
            // with a holder is passed on, as the raw long value.
            mSignInHelper.getLeaderboardsClient().loadCurrentPlayerLeaderboardScore(leaderboard, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                @Override
                public void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
                    // On failure, or when there is no score holder, the score is reported as 0.
                    LeaderboardScore lbScore = task.isSuccessful() ? task.getResult().get() : null;
                    if(isScoreResultValid(lbScore)) {
                        mActivity.getPlayerScoreResult(lbScore.getRawScore(), callback);
                    } else {
                        mActivity.getPlayerScoreResult(0, callback);
                    }
                }
            });
        } else {
            mActivity.getPlayerScoreResult(0, callback);
        }
    }

    @Override
    public void showLeaderboard(String leaderboard, long callback) {
        // Follows the same flow as showAchievements. The leaderboard id picks which board's UI
        // opens.
        mGMSIntentCallback = callback;

        try {
            if (null != mSignInHelper && mSignInHelper.isSignedIn()) {
                mSignInHelper.getLeaderboardsClient().getLeaderboardIntent(leaderboard).addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mActivity.startActivityForResult(intent, 1337);
                    }
                });
                // The early return means the launched UI never gets the false report. Its result
                // arrives through onActivityResult with request code 1337, which reports true.
                return;
            }
        } catch (SecurityException e) {
            if(mDebugLogEnabled) Log.d(TAG, "Not signed in when calling API");
        }

        long lastCallback = mGMSIntentCallback;
        mGMSIntentCallback = 0l;
        mActivity.nativeCallbackBool(false, lastCallback);
    }

    @Override
    public void submitScore(String leaderboard, int score, long callback) {
        if (null != mSignInHelper && mSignInHelper.isSignedIn()) {
            // The int score is widened to long for submission. Success reports true whether or not
            // the score beat the player's best, because the ScoreSubmissionData is not read.
            mSignInHelper.getLeaderboardsClient().submitScoreImmediate(leaderboard, score).addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
                @Override
                public void onComplete(Task<ScoreSubmissionData> task) {
                    if(task.isSuccessful()) {
                        mActivity.submitScoreResult(true, callback);
                    } else {
                        mActivity.submitScoreResult(false, callback);

                    }
                }
            });
        } else {
            mActivity.submitScoreResult(false, callback);
        }
    }

    /**
     * Call this method to delete a snapshot.
     * If opening the snapshot reports a conflict, the conflict is resolved and the result handled again.
     *
     * @param saveName Name of the save and the snapshot to be deleted.
     */
    @Override
    public void deleteSnapshot(final String saveName, boolean useMostRecent, final long callback) {
        // useMostRecent chooses the open's resolution policy: true keeps the most recently
        // modified version, and false keeps the highest progress value.
        if (null != mSignInHelper && mSignInHelper.isSignedIn()) {

            // open is called with createIfNotFound false, so a missing save makes the task fail. A
            // failed task reports false to callback.
            mSignInHelper.getSnapshotsClient().open(saveName, false, useMostRecent
                                    ? SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED : SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                            .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                                @Override
                                public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                                    if (task.isSuccessful()) {
                                        // Sign-in is checked again because this callback runs
                                        // after the open completes, later than the check at the
                                        // top.
                                        if(mSignInHelper.isSignedIn() && task.getResult() != null && !task.getResult().isConflict()) {
                                            Snapshot data = task.getResult().getData();
                                            if (data != null) {
                                                // Deletes through the opened snapshot's metadata.
                                                // The task's String result is ignored, and only
                                                // success or failure is reported.
                                                mSignInHelper.getSnapshotsClient().delete(data.getMetadata()).addOnCompleteListener(new OnCompleteListener<String>() {
                                                    @Override
                                                    public void onComplete(Task<String> task) {
                                                        if (task.isSuccessful()) {
                                                            mActivity.nativeCallbackBool(true, callback);
                                                        } else {
                                                            mActivity.nativeCallbackBool(false, callback);
                                                        }
                                                    }
                                                });
                                            } else {
                                                mActivity.nativeCallbackBool(false, callback);
                                            }
                                        } else if(mSignInHelper.isSignedIn() && task.getResult() != null && task.getResult().isConflict()) {
                                            // The conflict is settled by passing its conflicting
                                            // snapshot as the resolved version.
                                            SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
                                            if(conflict != null) {
                                                // this::onComplete sends the resolveConflict task
                                                // back into this same listener. A clean result is
                                                // deleted, and a further conflict is resolved again
                                                // the same way.
                                                mSignInHelper.getSnapshotsClient().resolveConflict(conflict.getConflictId(), conflict.getConflictingSnapshot()).addOnCompleteListener(this::onComplete);
                                            } else {
                                                mActivity.nativeCallbackBool(false, callback);
                                            }
                                        } else {
                                            mActivity.nativeCallbackBool(false, callback);
                                        }
                                    } else {
                                        mActivity.nativeCallbackBool(false, callback);
                                    }
                                }
                            });
        } else {
            mActivity.nativeCallbackBool(false, callback);
        }
    }

    /**
     * This loads an existing saved game snapshot into memory. If there is a conflict, it will be auto resolved and retried.
     * The data is passed to the load callback.
     *
     */
    @Override
    public void loadSnapshot(boolean refreshedFromServer, final String saveName, boolean useMostRecent, final long callback) {

        // Runs in three steps: load metadata, then open the save, then read its bytes and report
        // them. refreshedFromServer is passed to load and asks for a fresh server copy when true.
        if (null != mSignInHelper && mSignInHelper.isSignedIn()) {
            // The metadata load is only used as a step before open. Its buffer is released unread,
            // and if it fails false is reported.
            mSignInHelper.getSnapshotsClient().load(refreshedFromServer).addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
                                @Override
                                public void onComplete(Task<AnnotatedData<SnapshotMetadataBuffer>> task) {
                                    // The buffer is released on every successful load, before the
                                    // sign-in check, so it is freed even when no open follows.
                                    if (task.isSuccessful()) task.getResult().get().release();
                                    if (task.isSuccessful() && null != mSignInHelper && mSignInHelper.isSignedIn()) {
                                        // Unlike deleteSnapshot, open is called with
                                        // createIfNotFound true, so a missing save does not by
                                        // itself fail the task.
                                        mSignInHelper.getSnapshotsClient().open(saveName, true, useMostRecent
                                                ? SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED : SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                                                .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                                                    @Override
                                                    public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                                                        // These defaults mean every failure path reports
                                                        // false with a zero-length array, never null.
                                                        boolean isOk = false;
                                                        byte[] saveGameContent = new byte[0];
                                                        if (task.isSuccessful()) {
                                                            if(task.getResult() != null && !task.getResult().isConflict()) {
                                                                Snapshot data = task.getResult().getData();
                                                                if (data != null) {
                                                                    // Read the byte content from the saved game.
                                                                    try {
                                                                        // readFully returns all the snapshot's bytes. isOk
                                                                        // becomes true only if it does not throw.
                                                                        saveGameContent = data.getSnapshotContents().readFully();
                                                                        isOk = true;
                                                                    } catch (IOException e) {
                                                                        Log.e(TAG, "Error while reading Snapshot.", e);
                                                                    }
                                                                    // The snapshot is closed without committing, also
                                                                    // after a read error, and only then is the result
                                                                    // reported.
                                                                    mSignInHelper.getSnapshotsClient().discardAndClose(data);

                                                                    mActivity.loadSnapshotCallback(isOk, saveGameContent, callback);
                                                                } else {
                                                                    mActivity.loadSnapshotCallback(isOk, saveGameContent, callback);
                                                                }
                                                            } else if(null != mSignInHelper && mSignInHelper.isSignedIn()) {
                                                                SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
                                                                if (conflict != null) {
                                                                    // The same loop as in deleteSnapshot. Each pass
                                                                    // through onComplete starts with fresh isOk and
                                                                    // saveGameContent defaults.
                                                                    mSignInHelper.getSnapshotsClient().resolveConflict(conflict.getConflictId(), conflict.getConflictingSnapshot()).addOnCompleteListener(this::onComplete);
                                                                } else {
                                                                    mActivity.loadSnapshotCallback(isOk, saveGameContent, callback);
                                                                }
                                                            } else {
                                                                mActivity.loadSnapshotCallback(isOk, saveGameContent, callback);
                                                            }
                                                        } else {
                                                            mActivity.loadSnapshotCallback(isOk, saveGameContent, callback);
                                                        }
                                                    }
                                                });

                                    } else {
                                        mActivity.loadSnapshotCallback(false, new byte[0], callback);
                                    }
                                }
                            });
        } else {
            // If not signed in, the failure is reported at once and no metadata load is started.
            mActivity.loadSnapshotCallback(false, new byte[0], callback);
        }
    }

    /**
     * Call this method to write the data to an existing snapshot. If no snapshot exist it is created. If there is a conflict,
     * it is resolved and the write is retried.
     *
     * @param saveName name of the save file
     * @param description description of the save
     * @param timePlayed time played
     * @param progressValue a value that can be read in the meta data without loading the actual contents
     * @param content actual content to be saved
     * @param useMostRecent false = use highest progress strategy, true = use last written strategy
     * @param callback aka jni callback id
     */
    @Override
    public void saveSnapshot(final String saveName, String description, final long timePlayed, final long progressValue, final byte[] content, boolean useMostRecent, final long callback) {
        if(null != mSignInHelper && mSignInHelper.isSignedIn()) {
            // createIfNotFound is true, so the first save under a new name creates the snapshot
            // instead of failing.
            mSignInHelper.getSnapshotsClient().open(saveName, true, useMostRecent
                                    ? SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED : SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                            .addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                                @Override
                                public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                                    if (task.isSuccessful()) {
                                        if(mSignInHelper.isSignedIn() && task.getResult() != null && !task.getResult().isConflict()) {

                                            Snapshot data = task.getResult().getData();
                                            if (data != null) {
                                                // Contents are written before commit. If
                                                // commitAndClose fails, false is reported.
                                                data.getSnapshotContents().writeBytes(content);
                                                // The progress value set here is what the
                                                // highest-progress resolution policy compares when
                                                // open settles a conflict.
                                                SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                                                        .setDescription(description)
                                                        .setPlayedTimeMillis(timePlayed)
                                                        .setProgressValue(progressValue).build();
                                                // Commits the written bytes and metadata and closes
                                                // the snapshot. true is reported only when this
                                                // commit task succeeds.
                                                mSignInHelper.getSnapshotsClient().commitAndClose(data, metadataChange).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                                    @Override
                                                    public void onComplete(Task<SnapshotMetadata> task) {
                                                        if(task.isSuccessful()) {
                                                            mActivity.nativeCallbackBool(true, callback);
                                                        } else {
                                                            mActivity.nativeCallbackBool(false, callback);
                                                        }
                                                    }
                                                });

                                            } else {
                                                mActivity.nativeCallbackBool(false, callback);
                                            }
                                        } else if(mSignInHelper.isSignedIn() && task.getResult() != null && task.getResult().isConflict()) {
                                            SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
                                            if(conflict != null) {
                                                // Looping back into onComplete writes content into
                                                // the resolved snapshot and commits it, so the
                                                // caller's bytes end up in the winning version.
                                                mSignInHelper.getSnapshotsClient().resolveConflict(conflict.getConflictId(), conflict.getConflictingSnapshot()).addOnCompleteListener(this::onComplete);
                                            } else {
                                                mActivity.nativeCallbackBool(false, callback);
                                            }
                                        } else {
                                            mActivity.nativeCallbackBool(false, callback);
                                        }
                                    } else {
                                        mActivity.nativeCallbackBool(false, callback);
                                    }
                                }
                            });
        } else {
            // not signed in
            mActivity.nativeCallbackBool(false, callback);
        }
    }

    /** GameHelper functions **/
    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // Every result is passed to the helper first. Only request code 1337 with a pending id is
        // answered here.
        mSignInHelper.onActivityResult(request, response, data);
        // The response code is not checked, so any return from the achievements or leaderboard UI,
        // including the user backing out, reports true. The nonzero test prevents a second answer.
        if (request == 1337 && mGMSIntentCallback != 0l) {
            long lastCallback = mGMSIntentCallback;
            mGMSIntentCallback = 0l;
            mActivity.nativeCallbackBool(true, lastCallback);
        }
    }

    @Override
    public void onSignInFailed()
    {
        // Each id is answered only if one is pending, so both the signIn id and the foreground id
        // can hear the same failure.
        if(mSignInCallback != 0l) mActivity.signInResult(false, "", mSignInCallback);
        if(mSignInForeGroundCallback != 0l) mActivity.signInResult(false, "", mSignInForeGroundCallback);
        mSignInCallback = 0l;
        // Clears the foreground id, so setSignInCallback must be called again to hear later
        // outcomes.
        resetSignInCallback();
    }

    @Override
    public void onSignInSucceeded()
    {
        // The player id is fetched asynchronously. The listener is scoped to mActivity like the
        // other activity-bound tasks.
        mSignInHelper.getPlayerID().addOnCompleteListener(mActivity, new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                String playerId = "";
                try {
                    // getResult throws when the task failed. The catch turns that, or any other
                    // exception, into an empty id.
                    if(task.isComplete()) playerId = task.getResult();
                } catch(Exception e) {
                    playerId = "";
                }
                // Success here means a non-empty id. For example, an empty result gives
                // signInResult(false, "", …) even though the helper itself reported success.
                boolean resultOk = playerId != null && !playerId.equals("");
                if(resultOk) {
                    // Cached so that getPlayerId and the already-signed-in branch of signIn can
                    // answer without another lookup.
                    mActivity.getSharedPreferences("gpgs", Context.MODE_PRIVATE).edit().putString("PlayerId", playerId).apply();
                }
                // A separate copy is needed because playerId is reassigned and so cannot be
                // captured by the Runnable.
                String jniPlayerId = playerId;
                // Reports and clears the sign-in ids on the UI thread, the same thread
                // onSignInFailed and signIn use for them.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mSignInCallback != 0l) mActivity.signInResult(resultOk, jniPlayerId, mSignInCallback);
                        if(mSignInForeGroundCallback != 0l) mActivity.signInResult(resultOk, jniPlayerId, mSignInForeGroundCallback);
                        mSignInCallback = 0l;
                        resetSignInCallback();

                    }
                });

            }
        });
    }

    /** helper functions **/
    private boolean isScoreResultValid(LeaderboardScore result) {
        // A score without a holder is treated as no score and reported to the caller as 0.
        return result != null && result.getScoreHolder() != null;
    }
}
