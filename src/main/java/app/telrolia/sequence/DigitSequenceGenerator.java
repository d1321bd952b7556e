/*
 * Builds random digit sequences for the span game. The first nine items are always 1 through 9 in
 * shuffled order. Longer sequences are extended with shuffled runs drawn from 0 through 9, so 0
 * and repeated digits only appear after the ninth position.
 */
package app.telrolia.sequence;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DigitSequenceGenerator {
    public final ArrayList<Integer> digits;
    public final ArrayList<Integer> zeroDigitSequence;

    public final List<Integer> generate(int sequenceSize) {
        ArrayList result = new ArrayList<Integer>();
        Collections.shuffle(digits);
        result.addAll(digits);
        // Nine digits are enough up to size 9. Beyond that, each round adds 8 items, and size/8
        // rounds always cover the shortfall. For example, size 12 gives 1 round and 17 items, and
        // size 16 gives 2 rounds and 25 items.
        if (sequenceSize > 9) {
            int itemsToRepeat = sequenceSize / 8;
            for (int round = 0; round < itemsToRepeat; ++round) {
                Collections.shuffle(zeroDigitSequence);
                // zeroDigitSequence holds ten values, so size minus 2 takes the first 8 of the
                // fresh shuffle, which changes which two digits are left out each round.
                List repeated = zeroDigitSequence.subList(0, zeroDigitSequence.size() - 2);
                result.addAll(repeated);
            }
        }

        // The result is a view over a new list. A size of 0 yields an empty list, and a negative
        // size throws.
        List sequence = result.subList(0, sequenceSize);
        return sequence;
    }

    public DigitSequenceGenerator() {
        digits = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3),
                Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7),
                Integer.valueOf(8), Integer.valueOf(9)});
        // zeroDigitSequence is built from 0 plus every value in digits.
        ArrayList result = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0)});
        result.addAll(digits);
        zeroDigitSequence = result;
    }
}
