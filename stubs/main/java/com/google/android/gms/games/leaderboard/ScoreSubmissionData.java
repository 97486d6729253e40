/*
 * Part of the Play Games services stand-in (see com.google.android.gms.games.Games): the answer to a
 * submitted score, which the game does not read.
 */
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
}
