/*
 * Gives each Stage constant a fixed case number, indexed by its ordinal, so that a switch over
 * Stage can branch on a small int table.
 */
package app.switchmap;

import app.main.core.games.math.Stage;

public final class ModeSwitchMap {
    // Maps each Stage constant to the case index used by switch statements over it.
    public static final int[] $SwitchMap$app$main$core$games$math$Stage = new int[Stage.values().length];

    static {
        // FISRST, SECOND and THIRD map to 1, 2 and 3. Any other Stage constant keeps the array
        // default of 0.
        $SwitchMap$app$main$core$games$math$Stage[Stage.FISRST.ordinal()] = 1;
        $SwitchMap$app$main$core$games$math$Stage[Stage.SECOND.ordinal()] = 2;
        $SwitchMap$app$main$core$games$math$Stage[Stage.THIRD.ordinal()] = 3;
    }
}
