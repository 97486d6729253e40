/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): one score and the
 * id of the player who holds it.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long mRawScore;
    private final String mScoreHolder;

    public LeaderboardScore(long rawScore, String scoreHolder) {
        mRawScore = rawScore;
        mScoreHolder = scoreHolder;
    }

    public long getRawScore() {
        return mRawScore;
    }

    public String getScoreHolder() {
        return mScoreHolder;
    }
}
