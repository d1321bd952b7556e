/*
 * Records unlocked games in SharedPreferences as boolean flags keyed by game name.
 */
package app.common;

import android.content.SharedPreferences;

public final class GamePrefs {

    public final SharedPreferences prefs;

    public GamePrefs(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            throw null;
        }
        prefs = sharedPreferences;
    }


    /** Marks the given game as unlocked. */
    public final void unlockGame(String gameName) {
        if (gameName == null) {
            throw null;
        }
        // apply writes asynchronously; calling again for the same name leaves the flag true.
        prefs.edit().putBoolean(gameName, true).apply();
    }

}
