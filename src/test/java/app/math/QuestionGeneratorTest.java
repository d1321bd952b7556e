/*
 * Runs QuestionGenerator many times at each point value and checks every question's arithmetic,
 * its hidden number and its answer options. At the end it checks which operations and which hidden
 * positions turned up across all the draws.
 */
package app.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionGeneratorTest {

    @Test
    public void answerIsTheHiddenNumberOfATrueSumOrDifferenceAmongFourOptions() {
        QuestionGenerator generator = new QuestionGenerator();
        Set<Operation> operations = EnumSet.noneOf(Operation.class);
        Set<HiddenPosition> positions = EnumSet.noneOf(HiddenPosition.class);
        // 300 questions for each of seven point values give the coverage checks at the end 2100
        // draws.
        for (int points : new int[] {1, 2, 3, 5, 8, 13, 21}) {
            for (int i = 0; i < 300; i++) {
                MathQuestion question = generator.generateQuestion(points);
                assertEquals(points, question.points);
                // MINUS is read as first - second = result, so 9 - 4 = 5 gives sign -1 and 9 +
                // (-1)(4) = 5.
                int sign = question.operation == Operation.PLUS ? 1 : -1;
                assertEquals(question.toString(), question.result, question.first + sign * question.second);
                // The answer must be whichever of the three numbers the hidden position names.
                int hidden = question.hiddenPosition == HiddenPosition.FISRST ? question.first
                        : question.hiddenPosition == HiddenPosition.SECOND ? question.second : question.result;
                assertEquals(question.toString(), hidden, question.answer);
                // The options must be four distinct numbers, one of them the answer.
                assertEquals(4, new HashSet<>(question.potentialAnswers).size());
                assertTrue(question.potentialAnswers.contains(question.answer));
                for (int option : question.potentialAnswers) {
                    // the widest search range lies 250 either side of the answer
                    assertTrue(question.toString(), Math.abs(option - question.answer) <= 250);
                }
                operations.add(question.operation);
                positions.add(question.hiddenPosition);
            }
        }
        // Only PLUS and MINUS may appear, and every HiddenPosition must have appeared at least
        // once.
        assertEquals(EnumSet.of(Operation.PLUS, Operation.MINUS), operations);
        assertEquals(EnumSet.allOf(HiddenPosition.class), positions);
    }
}
