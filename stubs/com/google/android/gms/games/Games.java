/*
 * Stand-in for Google Play Games' Games entry point (the real service is not served here): hands
 * out the on-device leaderboards client of games/LeaderboardsClient.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity);
    }
}
