package app.common;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class GamePrefs {

    public final SharedPreferences prefs;

    public GamePrefs(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
            throw null;
        }
        prefs = sharedPreferences;
    }


    /** Marks the given game as unlocked. */
    public final void unlockGame(String gameName) {
        if (gameName == null) {
            Intrinsics.checkNotNullParameter(gameName, "gameName");
            throw null;
        }
        // The game name is the key itself; apply() writes in the background, and false is never
        // stored here.
        prefs.edit().putBoolean(gameName, true).apply();
    }

}
