/*
 * Part of the Play Games services stand-in (see Games): the player's best score per leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient extends GamesClient {

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "leaderboards");
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        // Higher always wins here; Play Games leaderboards may instead rank lower scores first.
        if (!store.contains(leaderboardId) || score > store.getLong(leaderboardId, 0)) {
            store.edit().putLong(leaderboardId, score).apply();
        }
        return Tasks.forResult(new ScoreSubmissionData());
    }

    /** Only the all-time public best is kept, so the span and collection do not change the answer. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int leaderboardCollection) {
        LeaderboardScore score = store.contains(leaderboardId) ? new LeaderboardScore(store.getLong(leaderboardId, 0), playerId) : null;
        return Tasks.forResult(new AnnotatedData<>(score));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }
}
