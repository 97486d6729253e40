/*
 * Part of the Play Games services stand-in (see Games): what every client shares, the player's id
 * and the player's store of one kind.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

abstract class GamesClient {
    final String playerId;
    final SharedPreferences store;

    GamesClient(Context context, GoogleSignInAccount account, String kind) {
        playerId = "g" + Integer.toUnsignedString(account.getEmail().hashCode());
        store = context.getSharedPreferences(kind + "-" + playerId, Context.MODE_PRIVATE);
    }
}
