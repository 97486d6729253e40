/*
 * Stand-in for the game's native library: a Robolectric shadow of ZCActivity that records each result
 * handed to the game, as "method(values, callback id)" in order, for runs and tests to read.
 */
package fi.obvilio.zombiecatchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ZCActivity.class)
public class ShadowZCActivity extends ShadowActivity {
    public final List<String> results = Collections.synchronizedList(new ArrayList<>());

    private void record(String method, Object... values) {
        String list = Arrays.toString(values);
        results.add(method + "(" + list.substring(1, list.length() - 1) + ")");
    }

    @Implementation
    public void ironSourceCallback(boolean closed, boolean rewarded, long callback) {
        record("ironSourceCallback", closed, rewarded, callback);
    }

    @Implementation
    public void signInResult(boolean success, String playerId, long callback) {
        record("signInResult", success, playerId, callback);
    }

    @Implementation
    public void unlockResult(boolean success, long callback) {
        record("unlockResult", success, callback);
    }

    @Implementation
    public void nativeCallbackBool(boolean result, long callback) {
        record("nativeCallbackBool", result, callback);
    }

    @Implementation
    public void getPlayerScoreResult(long score, long callback) {
        record("getPlayerScoreResult", score, callback);
    }

    @Implementation
    public void submitScoreResult(boolean success, long callback) {
        record("submitScoreResult", success, callback);
    }

    @Implementation
    public void loadSnapshotCallback(boolean success, byte[] data, long callback) {
        record("loadSnapshotCallback", success, new String(data), callback);
    }
}
