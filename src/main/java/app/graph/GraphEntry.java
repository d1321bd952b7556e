/*
 * Gson-mapped record of one day's samples for a variable: GraphStorage puts the day's midnight in
 * time, a running average in value, the largest sample in max and the sample count in count, and
 * updates the last three in place.
 */
package app.graph;

import com.google.gson.annotations.SerializedName;

public final class GraphEntry {
    @SerializedName("time")
    public final  long time;
    @SerializedName("value")
    public float value;
    @SerializedName("max")
    public int max;
    @SerializedName("count")
    public int count;


    public final int getMax() {
        return this.max;
    }


    public final   float getValue() {
        return this.value;
    }

    public GraphEntry( long time, float value, int max, int count) {
        super();
        this.time = time;
        this.value = value;
        this.max = max;
        this.count = count;
    }

    @Override
    public boolean equals( final Object other) {
        // Float.compare makes NaN equal to itself and 0.0 differ from -0.0, in line with
        // floatToIntBits in hashCode.
        return other == this || other instanceof GraphEntry &&
                this.time == ((GraphEntry)other).time &&
                Float.compare(this.value, ((GraphEntry)other).value) == 0 &&
                this.max == ((GraphEntry)other).max &&
                this.count == ((GraphEntry)other).count;
    }
    @Override
    public int hashCode() {
            long time = this.time;
            // The hash includes the mutable value, max and count, so it changes each time an entry
            // is updated.
            return ((Float.floatToIntBits(this.value) + (int)(time ^ time >>> 32) * 31) * 31 + this.max) * 31 + this.count;

    }
    @Override
    public String toString() {
        return "GraphEntry(time=" + this.time + ", value=" + this.value + ", max=" + this.max + ", count=" + this.count + ")";
    }
}
