package particles;

import java.util.Random;

/**
 * Holds a float base value with a spread and optional overrides.
 */
public final class RandomFloatRange {

    public final Random random;

    public Float baseValueOverride;

    public float baseValue;

    public float spread;

    public Float spreadOverride;

    /**
     * A null random always ends in an exception. Other fields start at 0 or null.
     */
    public RandomFloatRange(Random random) {
        if (random != null) {
            this.random = random;
        } else {
            throw null;
        }
    }
}
