/*
 * Gives each Stage constant a fixed case number, indexed by its ordinal, so that a switch over
 * Stage can branch on a small int table.
 */
package app.switchmap;

import app.math.HiddenPosition;

public final class ModeSwitchMap {
    // Maps each Stage constant to the case index used by switch statements over it.
    public static final int[] hiddenPositionCases = new int[HiddenPosition.values().length];

    static {
        // FISRST, SECOND and THIRD map to 1, 2 and 3. Any other Stage constant keeps the array
        // default of 0.
        hiddenPositionCases[HiddenPosition.FISRST.ordinal()] = 1;
        hiddenPositionCases[HiddenPosition.SECOND.ordinal()] = 2;
        hiddenPositionCases[HiddenPosition.THIRD.ordinal()] = 3;
    }
}
