/*
 * Part of the Play Games services stand-in (see Games): unlocked state and steps per achievement id.
 * With no achievement definitions here, steps never unlock an achievement by themselves.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient extends GamesClient {

    AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account, "achievements");
    }

    public Task<Void> unlockImmediate(String id) {
        store.edit().putBoolean("unlocked:" + id, true).apply();
        return Tasks.forResult(null);
    }

    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        return setStepsImmediate(id, store.getInt("steps:" + id, 0) + numSteps);
    }

    /** Steps never go down; the result tells whether the achievement is unlocked. */
    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        store.edit().putInt("steps:" + id, Math.max(numSteps, store.getInt("steps:" + id, 0))).apply();
        return Tasks.forResult(store.getBoolean("unlocked:" + id, false));
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
