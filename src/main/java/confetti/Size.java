package confetti;

public final class Size {

    /**
     * The size in dp.
     */
    public final int sizeInDp;

    /**
     * The mass. Must be != 0.
     */
    public final float mass;

    /**
     * Constructs a Size after verifying that [mass] != 0.
     * @param sizeInDp the size in dp
     * @param mass the mass. Must be != 0.
     * @param mask bit 2 selects the default mass of 5
     */
    public Size(int sizeInDp, float mass, int mask) {
        // Bit 2 discards the mass argument. For example, Size(10, 0f, 2) is valid with mass 5.
        float actualMass = (mask & 2) != 0 ? 5.0F : mass;
        this.sizeInDp = sizeInDp;
        this.mass = actualMass;
        // Checked after the default applies, so a zero argument passes only when bit 2 is set.
        // -0.0 also throws, since it equals 0.
        if (!(this.mass != 0)) {
            StringBuilder sb = new StringBuilder();
            sb.append("mass=");
            sb.append(this.mass);
            sb.append(" must be != 0");
            throw new IllegalArgumentException(sb.toString().toString());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size other = (Size) o;
            // Float.compare agrees with floatToIntBits in hashCode: NaN equals itself, and 0.0
            // differs from -0.0.
            return sizeInDp == other.sizeInDp && Float.compare(mass, other.mass) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sizeInDp * 31;
        return Float.floatToIntBits(mass) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Size(sizeInDp=").append(sizeInDp).append(", mass=").append(mass).append(")")
                .toString();
    }
}
