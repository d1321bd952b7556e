package app.nback;

import android.content.SharedPreferences;
import android.util.Log;

import app.nback.progress.model.NbackProgressEntry;
import app.nback.progress.model.TodayEntry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps only the current day's results, as one Gson JSON record under the preferences key "today".
 */
public final class ProgressStore {

    public static final Gson gson = new Gson();

    public final SharedPreferences prefs;

    public ProgressStore(SharedPreferences sharedPreferences) {
        prefs = sharedPreferences;
    }

    /**
     * Appends to today's record and rewrites it whole. A record from an earlier day is replaced,
     * not extended.
     */
    public final void addEntry(int nBack, int percentage) {
        Log.e("tester", "addEntry " + nBack);
        TodayEntry today = getToday();
        today.entries.add(new NbackProgressEntry(nBack, percentage));
        String json = gson.toJson(today);
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // getToday already sees this entry.
        prefs.edit().putString("today", json).apply();
    }

    // The stored entry only counts for the current day; otherwise a fresh one is returned.
    public final TodayEntry getToday() {
        String str = prefs.getString("today", null);
        // A missing value and an empty string both mean no results yet.
        if (str == null || str.length() == 0) {
            long start = startOfDay(System.currentTimeMillis());
            ArrayList<NbackProgressEntry> arrayList = new ArrayList<>();
            return new TodayEntry(start, arrayList);
        }
        TodayEntry today = gson.fromJson(str, TodayEntry.class);
        long startOfDay = startOfDay(System.currentTimeMillis());
        // Only an exact match with this midnight is kept. Any other stored day gives an empty
        // record.
        if (today.date != startOfDay) {
            ArrayList<NbackProgressEntry> arrayList2 = new ArrayList<>();
            today = new TodayEntry(startOfDay, arrayList2);
        }
        return today;
    }

    // The level the next session is played at; it starts at 2.
    public final int getNBackLevel() {
        return prefs.getInt("nBack", 2);
    }

    // Keeps the level, and the highest level reached under "maxNBack".
    public final void setNBackLevel(int nBack) {
        int max = Math.max(nBack, prefs.getInt("maxNBack", 2));
        prefs.edit().putInt("nBack", nBack).putInt("maxNBack", max).apply();
    }

    // Midnight (local time) of the day containing the given instant.
    public final long startOfDay(long time) {
        // Uses the default time zone, so the day boundary follows the device zone.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(time));
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }
}
