/*
 * Part of the Play Games services stand-in (see Games).
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient extends GamesClient {

    PlayersClient(Context context, GoogleSignInAccount account) {
        super(context, account, "players");
    }

    public Task<String> getCurrentPlayerId() {
        // Derived from a hash of the email; Play Games issues its own player ids.
        return Tasks.forResult(playerId);
    }
}
