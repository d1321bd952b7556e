/*
 * Tests the digit rules of DigitSequenceGenerator and how DigitSequenceViewModel scores typed
 * digits in forward and backward play.
 */
package app.telrolia.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitSpanRulesTest {

    @Test
    public void generatorGivesDistinctDigitsUpToNineThenRepeatsWithZero() {
        DigitSequenceGenerator generator = new DigitSequenceGenerator();
        List<Integer> four = generator.generate(4);
        // Four digits must all be distinct, and none of them may be 0.
        assertEquals(4, new HashSet<>(four).size());
        assertFalse(four.contains(0));
        // Nine digits must be exactly 1 to 9, each once.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9)), new HashSet<>(generator.generate(9)));
        // Past nine digits the sequence must repeat some, and 0 may then appear; the test only
        // bounds each digit to 0 to 9.
        List<Integer> sixteen = generator.generate(16);
        assertEquals(16, sixteen.size());
        for (int digit : sixteen) {
            assertTrue(digit >= 0 && digit <= 9);
        }
    }

    /**
     * Builds a model with a known sequence by filling getSequence directly, so no generated digits
     * are involved.
     */
    private static DigitSequenceViewModel model(boolean forward, Integer... sequence) {
        DigitSequenceViewModel model = new DigitSequenceViewModel(new DigitSequenceGenerator());
        model.setForward(forward);
        model.getSequence().addAll(Arrays.asList(sequence));
        return model;
    }

    @Test
    public void forwardComparesInOrderAndMarksWrongDigitsRed() {
        DigitSequenceViewModel model = model(true, 1, 2, 3, 4);
        // Typing 1 2 4 3 against 1 2 3 4 gets the first two digits right and the last two wrong.
        for (int digit : new int[] {1, 2, 4, 3}) {
            model.onDigitEntered(digit);
        }
        // The result pair holds the typed text as its first value and whether it matched as its
        // second.
        assertFalse(model.getResult().getValue().getSecond());
        Spanned typed = (Spanned) model.getResult().getValue().getFirst();
        assertEquals("1243", typed.toString());
        ForegroundColorSpan[] spans = typed.getSpans(0, 4, ForegroundColorSpan.class);
        // Each typed digit carries its own color span: white where it equals the expected digit,
        // red where it does not.
        assertEquals(Color.WHITE, spans[0].getForegroundColor());
        assertEquals(Color.WHITE, spans[1].getForegroundColor());
        assertEquals(Color.RED, spans[2].getForegroundColor());
        assertEquals(Color.RED, spans[3].getForegroundColor());
    }

    @Test
    public void backwardComparesWithTheReversedSequence() {
        DigitSequenceViewModel model = model(false, 1, 2, 3, 4);
        // Backward play expects 4 3 2 1 for the sequence 1 2 3 4.
        for (int digit : new int[] {4, 3, 2, 1}) {
            model.onDigitEntered(digit);
        }
        assertTrue(model.getResult().getValue().getSecond());
    }
}
