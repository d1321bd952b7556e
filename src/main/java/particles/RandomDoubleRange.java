package particles;

import java.util.Random;

/**
 * Holds a double base value with a spread, an optional override and an optional minimum speed.
 */
public final class RandomDoubleRange {

    public final Random random;

    public Double baseDoubleOverride;

    public double baseDouble;

    public float spread;

    public Float minimumSpeed;

    public RandomDoubleRange(Random random) {
        if (random != null) {
            this.random = random;
        } else {
            throw null;
        }
    }

    /**
     * Sets the minimum speed. Anything less than 0 becomes 0.
     */
    public final void setMinimumSpeed(Float value) {
        if (value != null) {
            // Negative values clamp to 0: -3 becomes 0, while 2.5 stays. A null value throws
            // rather than clearing the minimum.
            this.minimumSpeed = (float)value < 0 ? 0.0F : value;
        } else {
            throw null;
        }
    }
}
