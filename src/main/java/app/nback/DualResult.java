/*
 * Records whether the current step matched the step n positions back, by location and by sound,
 * with value equality over both flags.
 */
package app.nback;

public final class DualResult {
    public final boolean matchLocation;
    public final boolean matchSound;

    public DualResult(boolean matchLocation, boolean matchSound) {
        this.matchLocation = matchLocation;
        this.matchSound = matchSound;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof DualResult) {
                DualResult temp1 = (DualResult) other;
                if (this.matchLocation == temp1.matchLocation && this.matchSound == temp1.matchSound) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        boolean temp = matchLocation;

        // Each flag counts as 0 or 1, so the four combinations hash to 0, 1, 31 and 32. For
        // example, only a location match gives 1 * 31 + 0 = 31.
        int result = (temp ? 1 : 0) * 31;

        temp = matchSound;

        result += (temp ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DualResult(matchLocation=" + matchLocation + ", matchSound=" + matchSound + ")";
    }
}
