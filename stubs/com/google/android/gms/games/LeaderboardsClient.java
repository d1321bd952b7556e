/*
 * Stand-in for Google Play Games' LeaderboardsClient: keeps the best submitted score of each
 * leaderboard on this device, the one player's rank is "1", and the leaderboard intent names the
 * board.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getApplicationContext().getSharedPreferences("stub_leaderboards", Context.MODE_PRIVATE);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        // Keeps the higher score, unlike Play Games, which follows each board's configured order.
        if (!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        // Time span and collection are ignored and the rank is fixed at "1", unlike Play Games.
        LeaderboardScore score = scores.contains(leaderboardId) ? new LeaderboardScore(scores.getLong(leaderboardId, 0), "1") : null;
        return Tasks.forResult(new AnnotatedData<>(score));
    }
}
