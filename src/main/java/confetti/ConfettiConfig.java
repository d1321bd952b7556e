package confetti;

/**
 * Value type: equals and hashCode use fadeOut and timeToLive only, so two configs with equal
 * fields are interchangeable.
 */
public final class ConfettiConfig {

    /**
     * Whether pieces fade out.
     */
    public boolean fadeOut = false;

    /**
     * Lifetime of a piece, 2000 by default.
     */
    public long timeToLive = 2000L;

    /**
     * Constructs a ConfettiConfig.
     * @param fadeOut whether pieces fade out
     * @param timeToLive lifetime of a piece
     * @param mask bit 1 keeps the default of fadeOut, bit 2 the default of timeToLive
     */
    public ConfettiConfig(boolean fadeOut, long timeToLive, int mask) {
        // Bit 1 forces false whatever is passed. For example, mask 3 always yields (false, 2000).
        this.fadeOut = (mask & 1) != 0 ? false : fadeOut;
        this.timeToLive = (mask & 2) != 0 ? 2000L : timeToLive;
    }

    public ConfettiConfig() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ConfettiConfig) {
            ConfettiConfig other = (ConfettiConfig) o;
            return fadeOut == other.fadeOut && timeToLive == other.timeToLive;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = (fadeOut ? 1 : 0) * 31;
        long ttl = timeToLive;
        // XOR of the high and low 32-bit halves folds timeToLive into an int.
        return result + (int) (ttl ^ ttl >>> 32);
    }

    @Override
    public String toString() {
        return new StringBuilder("ConfettiConfig(fadeOut=").append(fadeOut).append(", timeToLive=").append(timeToLive)
                .append(")").toString();
    }
}
