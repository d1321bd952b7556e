/*
 * Stand-in for Google Play Games' LeaderboardScore: the player's score and display rank.
 */
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {
    private final long rawScore;
    private final String displayRank;

    public LeaderboardScore(long rawScore, String displayRank) {
        this.rawScore = rawScore;
        this.displayRank = displayRank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayRank() {
        return displayRank;
    }
}
