/*
 * Keeps, per variable name, a list of daily GraphEntry records as a JSON string in
 * SharedPreferences under that name. getEntries parses the string with Gson, or returns a new
 * empty list when nothing or an empty string is stored; addEntry reads through getEntries, updates
 * or appends today's entry and writes the whole list back with apply, which saves asynchronously.
 */
package app.graph;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class GraphStorage {

    public final SharedPreferences prefs;
    public static final Gson gson = new Gson();
    /**
     * The TypeToken keeps the generic element type so Gson builds GraphEntry objects instead of
     * maps.
     */
    public static final Type graphType = (Type)(new TypeToken<List<? extends GraphEntry>>() {
    }).getType();

    // Folds the value into today's entry (running average and maximum) or starts a new one, then saves the list.
    public final void addEntry( String varName, int max) {
    if (varName == null) {
        throw null;
    }
    List<GraphEntry> entries = this.getEntries(varName);
    long now = System.currentTimeMillis();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(now));
    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them gives local
    // midnight, the key of today's entry.
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);
    long dayStart = calendar.getTimeInMillis();
    GraphEntry entry = null;
    Iterator<GraphEntry> iterator = entries.iterator();

    while (iterator.hasNext()) {
        GraphEntry graphEntry = iterator.next();
        if (graphEntry.time == dayStart) {
            entry = graphEntry;
            break;
        }
    }

    if (entry != null) {
        // Running mean: value 6.0 over count 2 with a new sample 9 becomes (6*2+9)/3 = 7.0, then
        // count becomes 3.
        entry.value = (entry.getValue() * entry.count + (float)max) / (float)(entry.count + 1);
        ++entry.count;
        if (max > entry.getMax()) {
            entry.max = max;
        }
    } else {
        // A new day starts with both value and max equal to the sample and count 1.
        entries.add(new GraphEntry(dayStart, (float)max, max, 1));
    }

    this.prefs.edit().putString(varName, gson.toJson(entries, graphType)).apply();
}

    public final List<GraphEntry> getEntries( String varName) {
        if (varName == null) {
            throw null;
        }
        String json = this.prefs.getString(varName, null);
        List result;
        if (json != null) {
            CharSequence chars = (CharSequence)json;
            if (chars.length() != 0) {
                Object parsed = gson.fromJson(json, graphType);
                return (List)parsed;
            }
        }

        result = (List)(new ArrayList());
        return result;
    }

    public GraphStorage( SharedPreferences sharedPreferences) {
        super();
        if (sharedPreferences == null) {
            throw null;
        }
        this.prefs = sharedPreferences;
    }

}
