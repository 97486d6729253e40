package fi.obvilio.zombiecatchers;

import android.content.Intent;

public interface ConnectionService {

    void initConnectionService(ZCActivity activity);
    void onStart(ZCActivity activity);
    void onStop();
    /**
     * Forwarded from the activity so that sign-in and UI flows started by the service can finish.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setDebugLogEnabled(boolean enabled);

    /**
     * A long callback is a handle passed back to the caller when the asynchronous operation
     * completes.
     */
    void setSignInCallback(long callback);
    void resetSignInCallback();
    void signIn(long callback);
    boolean isSignedIn();
    boolean isAutoLoginEnabled();
    String getPlayerId();
    void signOut();

    void showAchievements(long callback);

    void unlockAchievement(String achievementId, long callback);
    void incrementAchievement(String achievementId, int numSteps, long callback);
    void setAchievementSteps(String achievementId, int numSteps, long callback);

    void showLeaderboard(String leaderboardId, long callback);
    void submitScore(String leaderboardId, int score, long callback);
    void getPlayerScoreOnLeaderboard(String leaderboardId, long callback);

    /**
     * With useMostRecent true, a conflict keeps the most recently modified save, otherwise the one
     * with the highest progress.
     */
    void saveSnapshot(String snapshotName, String description, long playedTime, long progressValue, byte[] data, boolean useMostRecent, long callback);
    /**
     * With refreshedFromServer true, the save list is reloaded from the server, not the cache.
     */
    void loadSnapshot(boolean refreshedFromServer, String snapshotName, boolean useMostRecent, long callback);
    void deleteSnapshot(String snapshotName, boolean useMostRecent, long callback);

    /**
     * Each call returns a new instance, so callers should keep the one they use.
     */
    static ConnectionServiceImpl getConnectionService() {
        return new ConnectionServiceImpl();
    }
}
