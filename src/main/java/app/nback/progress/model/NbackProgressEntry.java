/*
 * Value holder for one recorded session's level and percentage, serialised by Gson under the keys
 * nBack and percentage, with equality and hashing over both fields.
 */
package app.nback.progress.model;

import com.google.gson.annotations.SerializedName;

public final class NbackProgressEntry {

    @SerializedName("nBack")
    public final int nBack;
    @SerializedName("percentage")
    public final int percentage;

    public NbackProgressEntry(int nBack, int percentage) {
        this.nBack = nBack;
        this.percentage = percentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NbackProgressEntry) {
                NbackProgressEntry other = (NbackProgressEntry) o;
                if (nBack == other.nBack && percentage == other.percentage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields, e.g. nBack 3 and percentage 80 give 3 * 31 + 80 = 173, so equal
        // entries always hash alike.
        return nBack * 31 + percentage;
    }

    @Override
    public String toString() {
        return "NbackProgressEntry(nBack=" + nBack + ", percentage=" + percentage + ")";
    }
}
