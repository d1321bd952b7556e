package confetti;

/**
 * A two-dimensional vector.
 */
public final class Vector {

    /**
     * The x coordinate.
     */
    public float x;

    /**
     * The y coordinate.
     */
    public float y;

    /**
     * Constructs a Vector
     * @param x the x coordinate
     * @param y the y coordinate
     */
    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector() {
        this(0.0F, 0.0F);
    }

    /**
     * Mutates this vector in place and leaves v unchanged. A null v always ends in an exception,
     * since throw null raises NullPointerException.
     */
    public final void add(Vector v) {
        if (v != null) {
            this.x += v.x;
            this.y += v.y;
        } else {
            throw null;
        }
    }

    // Bit 1 of mask keeps the current x, bit 2 the current y.
    public static Vector copy$default(Vector vector, float x, float y, int mask) {
        // Keeping a coordinate from the source vector: (1, 2) with x=5, y=7 and mask 1 gives (1,
        // 7).
        return vector.copy((mask & 1) != 0 ? vector.x : x, (mask & 2) != 0 ? vector.y : y);
    }

    public final Vector copy(float x, float y) {
        return new Vector(x, y);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Vector) {
            Vector other = (Vector) o;
            // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching
            // hashCode.
            return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x) * 31;
        return Float.floatToIntBits(y) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Vector(x=").append(x).append(", y=").append(y).append(")").toString();
    }
}
