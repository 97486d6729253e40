/*
 * Drives the Play Games connection service through the sign-in screen and checks, in order, the
 * answers it hands to the game's native methods. Sign-in is answered by returning an account name
 * in the screen's result intent, or by a cancelled result with no data. Each feature is first
 * tried signed out, where answers are failures, zero or empty, and then after signing in. Screens
 * opened under request code 1337 report back only once their result returns.
 */
package fi.obvilio.zombiecatchers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {
    private ZCActivity game;
    private ConnectionService games;
    /**
     * This is the list the activity records native calls into, so clearing it resets what the next
     * assertion compares.
     */
    private List<String> results;

    @Before
    public void launch() throws Exception {
        game = GameRun.launch();
        games = game.mConnectionService;
        results = GameRun.results(game);
    }

    /** Runs the sign-in screen and answers it with the account, or cancels it when there is none. */
    private void answerSignIn(long callback, String account) {
        games.signIn(callback);
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        // The screen must have been started under RC_SIGN_IN, otherwise the helper ignores its
        // result.
        assertEquals(GoogleSignInHelper.RC_SIGN_IN, screen.requestCode);
        // A missing intent, sent with a cancelled result, makes the sign-in fail.
        Intent data = account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account);
        shadowOf(game).receiveResult(screen.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        // Runs the completion listeners that the result posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    private void assertResults(String... expected) {
        // Idles first so asynchronous answers arrive. Clears afterwards so each check sees only
        // what came since the previous one.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), results);
        results.clear();
    }

    @Test
    public void signInCachesThePlayerAndLastsUntilSignOut() throws Exception {
        games.setSignInCallback(5);
        answerSignIn(7, null);
        // Each sign-in answers twice: first the call's own id (7), then the id registered with
        // setSignInCallback (5). A failure carries an empty player id.
        assertResults("signInResult(false, , 7)", "signInResult(false, , 5)");
        assertFalse(games.isSignedIn());

        games.setSignInCallback(6);
        answerSignIn(8, "player@example.com");
        String playerId = games.getPlayerId();
        // The player id is known only after sign-in, so it is read back and used inside the
        // expected strings.
        assertTrue(playerId.startsWith("g"));
        assertResults("signInResult(true, " + playerId + ", 8)", "signInResult(true, " + playerId + ", 6)");
        // Already signed in, so only call 9 is answered, with no new screen, and the registered
        // callback 6 is not called again.
        games.signIn(9);
        assertResults("signInResult(true, " + playerId + ", 9)");

        // A new activity starts signed in from the stored account. Signing out also turns
        // auto-login off, and the launch after that starts signed out.
        ZCActivity restarted = GameRun.launch();
        assertTrue(restarted.mConnectionService.isSignedIn());
        restarted.mConnectionService.signOut();
        assertFalse(restarted.mConnectionService.isSignedIn());
        assertFalse(restarted.mConnectionService.isAutoLoginEnabled());
        assertFalse(GameRun.launch().mConnectionService.isSignedIn());
    }

    @Test
    public void achievementsAnswerWhenSignedIn() {
        games.unlockAchievement("first-catch", 1);
        // Signed out, the unlock fails with the caller's id.
        assertResults("unlockResult(false, 1)");

        answerSignIn(2, "player@example.com");
        results.clear();
        games.unlockAchievement("first-catch", 3);
        games.incrementAchievement("hundred-zombies", 10, 4);
        games.setAchievementSteps("hundred-zombies", 50, 5);
        assertResults("unlockResult(true, 3)", "unlockResult(true, 4)", "unlockResult(true, 5)");
        games.showAchievements(6);
        // Opening the achievements screen answers nothing yet. The callback comes only when the
        // screen's result is received.
        assertResults();
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(1337, screen.requestCode);
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertResults("nativeCallbackBool(true, 6)");
    }

    @Test
    public void leaderboardsKeepTheBestScore() {
        games.submitScore("catches", 120, 1);
        games.getPlayerScoreOnLeaderboard("catches", 2);
        assertResults("submitScoreResult(false, 1)", "getPlayerScoreResult(0, 2)");

        answerSignIn(3, "player@example.com");
        results.clear();
        games.submitScore("catches", 120, 4);
        games.submitScore("catches", 80, 5);
        games.getPlayerScoreOnLeaderboard("catches", 6);
        games.getPlayerScoreOnLeaderboard("unplayed", 7);
        // A lower score of 80 after 120 still reports success, but the read-back stays at 120. A
        // board with no score reads 0.
        assertResults("submitScoreResult(true, 4)", "submitScoreResult(true, 5)", "getPlayerScoreResult(120, 6)", "getPlayerScoreResult(0, 7)");

        games.showLeaderboard("catches", 8);
        assertResults();
        IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(1337, screen.requestCode);
        // The leaderboard screen is opened for the requested board id, carried in the intent's
        // leaderboardId extra.
        assertEquals("catches", screen.intent.getStringExtra("leaderboardId"));
        shadowOf(game).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertResults("nativeCallbackBool(true, 8)");
    }

    @Test
    public void cloudSavesSaveLoadAndDelete() {
        byte[] save = "level 3".getBytes();
        games.saveSnapshot("slot", "Level 3", 60000, 3, save, true, 1);
        games.loadSnapshot(false, "slot", true, 2);
        games.deleteSnapshot("slot", true, 3);
        // Signed out, all three calls fail, and the load carries empty data.
        assertResults("nativeCallbackBool(false, 1)", "loadSnapshotCallback(false, , 2)", "nativeCallbackBool(false, 3)");

        answerSignIn(4, "player@example.com");
        results.clear();
        games.saveSnapshot("slot", "Level 3", 60000, 3, save, true, 5);
        assertResults("nativeCallbackBool(true, 5)");
        games.loadSnapshot(false, "slot", true, 6);
        assertResults("loadSnapshotCallback(true, level 3, 6)");
        games.deleteSnapshot("slot", true, 7);
        assertResults("nativeCallbackBool(true, 7)");
        games.loadSnapshot(false, "slot", true, 8);
        // Loading after a delete succeeds but returns empty data.
        assertResults("loadSnapshotCallback(true, , 8)");
        games.deleteSnapshot("never-saved", true, 9);
        // Deleting a slot that was never saved reports failure.
        assertResults("nativeCallbackBool(false, 9)");
    }
}
