/*
 * Gson-mapped record of one day's sessions: the day's start time in milliseconds and the list of
 * entries. Equality compares the date and the lists element by element, and two null lists count
 * as equal.
 */
package app.nback.progress.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class TodayEntry {

    @SerializedName("date")
    public final long date;
    @SerializedName("entries")
    public List<NbackProgressEntry> entries;

    public TodayEntry(long date, List<NbackProgressEntry> entries) {
        this.date = date;
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TodayEntry) {
                TodayEntry other = (TodayEntry) o;
                if (date == other.date && Objects.equals(entries, other.entries)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long date = this.date;
        List<NbackProgressEntry> entries = this.entries;
        // Folds the 64-bit date into an int by xoring its high and low halves, then mixes in the
        // list hash, using 0 for a null list.
        return (int) (date ^ date >>> 32) * 31 + (entries != null ? entries.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TodayEntry(date=" + date + ", entries=" + entries + ")";
    }
}
