/*
 * Holds one n-back stimulus: a grid location label and a sound letter. Entries compare, hash and
 * print by both values, so two steps match only if both strings are equal.
 */
package app.nback;

import java.util.Objects;

public final class DualEntry {

    public final String location;

    public final String sound;

    /**
     * A null location or sound stops construction with a NullPointerException from throw null, so
     * the fields are never null.
     */
    public DualEntry(String location, String sound) {
        if (location == null) {
            throw null;
        }
        if (sound == null) {
            throw null;
        }
        this.location = location;
        this.sound = sound;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof DualEntry) {
                DualEntry entry = (DualEntry) other;
                if (Objects.equals(location, entry.location) && Objects.equals(sound, entry.sound)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        String location = this.location;

        // Uses the usual 31-based combination: location.hashCode() * 31 + sound.hashCode(). The
        // null branches cannot be taken for a constructed entry.
        int result = ((location != null ? location.hashCode() : 0) * 31);
        String sound = this.sound;
        result += (sound != null ? sound.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DualEntry(location=" + location + ", sound=" + sound + ")";
    }
}
