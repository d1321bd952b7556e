/*
 * Builds random addition or subtraction questions sized by a points value. The constructor maps
 * each allowed points value to a range for the largest number; generateQuestion reads that range,
 * flips a coin between PLUS and MINUS, draws the numbers, picks a random HiddenPosition to choose
 * the answer, then adds random offsets from getSearchRange to the answer until four distinct
 * choices exist and shuffles them.
 */
package app.math;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class QuestionGenerator {

    // Points of a question mapped to the range its larger number is drawn from.
    public HashMap<Integer, Pair<Integer, Integer>> questionMap;

    public final MathQuestion generateQuestion( int points) {
        Object range = this.questionMap.get(points);
        // Only points 1, 2, 3, 5, 8, 13 and 21 are mapped; any other value throws
        // NullPointerException here.
        if (range == null) {
            throw null;
        }

        Pair resultRange = (Pair)range;
        MathQuestion question;
        if (Random.Default.nextBoolean()) {
            int min = ((Number)resultRange.getFirst()).intValue();
            int max = ((Number)resultRange.getSecond()).intValue();
            // Kotlin's nextInt excludes the upper bound, so result lies in min..max-1, e.g. 4..9
            // for 1 point.
            int result = Random.Default.nextInt(min, max);
            // first falls in 1..result-2 so second is at least 2; for result 4, first is 1 or 2
            // and second 3 or 2.
            int first = Random.Default.nextInt(1, result - 1);
            int second = result - first;
            HiddenPosition position = ArraysKt.random(HiddenPosition.values(), Random.Default);
            int answer;
            switch(position) {
                case FISRST:
                    answer = first;
                    break;
                case SECOND:
                    answer = second;
                    break;
                case THIRD:
                    answer = result;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            ArrayList answers = CollectionsKt.arrayListOf(new Integer[]{ answer });
            Pair searchRange = this.getSearchRange(answer);

            // Redraws until four distinct values exist; a draw that repeats a choice, including
            // offset 0 hitting the answer, is rejected. Each band of getSearchRange spans at least
            // 10 offsets, so four distinct values are always reachable.
            while(answers.size() < 4) {
            int potentialAnswer = answer + Random.Default.nextInt(((Number)searchRange.getFirst()).intValue(), ((Number)searchRange.getSecond()).intValue());
                if (!answers.contains(potentialAnswer)) {
                    answers.add(potentialAnswer);
                }
            }

            // Shuffling hides where the answer sits among the four choices.
            Collections.shuffle(answers);
            question = new MathQuestion(first, second, result, Operation.PLUS, position, points, answer, answers);
        } else {
            int min = ((Number)resultRange.getFirst()).intValue();
            int max = ((Number)resultRange.getSecond()).intValue();
            int result = Random.Default.nextInt(min, max);
            // second is the difference shown last; it defaults to result-1, leaving first at 1,
            // and when min is below result-1 it is redrawn from min..result-2, e.g. min 4 and
            // result 9 give second 4..7 and first 5..2.
            int second = result - 1;
            if (min != second && min != result ) {
                second = Random.Default.nextInt(min, second);
            }

            int first = result - second;
            HiddenPosition position = ArraysKt.random(HiddenPosition.values(), Random.Default);
            int answer;
            // Positions follow the displayed order result - first = second, so FISRST hides the
            // minuend.
            switch(position) {
                case FISRST:
                    answer = result;
                    break;
                case SECOND:
                    answer = first;
                    break;
                case THIRD:
                    answer = second;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            ArrayList answers = CollectionsKt.arrayListOf(new Integer[]{answer});
            Pair searchRange = this.getSearchRange(answer);

            while(answers.size() < Integer.valueOf(4)) {
                int potentialAnswer = answer + Random.Default.nextInt(((Number)searchRange.getFirst()).intValue(), ((Number)searchRange.getSecond()).intValue());
                if (!answers.contains(potentialAnswer)) {
                    answers.add(potentialAnswer);
                }
            }

            Collections.shuffle(answers);
            // result goes in as first, so the MathQuestion reads first - second = result like the
            // PLUS case.
            question = new MathQuestion(result, first, second, Operation.MINUS, position, points, answer, answers);
        }

        return question;
    }

    // Range from which the wrong answers are drawn.
    public final Pair<Integer, Integer> getSearchRange(int answer) {
        Pair<Integer, Integer> range;
        // Up to 10 the pair is used directly as offsets, so choices run from answer-5 to answer+14
        // and may be zero or negative, e.g. answer 3 gives -2..17.
        if (answer <= 10) {
            range = new Pair<>(Integer.valueOf(-5), Integer.valueOf(15));
        } else if (answer <= 20) {
            range = new Pair<>(Integer.valueOf(answer - 5), Integer.valueOf(answer + 5));
        } else if (answer <= 50) {
            range = new Pair<>(Integer.valueOf(answer - 10), Integer.valueOf(answer + 10));
        } else if (answer <= 150) {
            range = new Pair<>(Integer.valueOf(answer - 30), Integer.valueOf(answer + 30));
        } else if (answer <= 500) {
            range = new Pair<>(Integer.valueOf(answer - 50), Integer.valueOf(answer + 50));
        } else if (answer <= 1500) {
            range = new Pair<>(Integer.valueOf(answer - 100), Integer.valueOf(answer + 100));
        } else {
            range = new Pair<>(Integer.valueOf(answer - 250), Integer.valueOf(answer + 250));
        }
        // Above 10 the bounds lie around the answer, and the callers add them to it as offsets.
        if (answer > 10) {
            // For answer 30 the pair (20, 40) becomes (-10, 10), so wrong choices fall in 20..39.
            range = new Pair<>(range.getFirst() - answer, range.getSecond() - answer);
        }

        return range;
    }

    public QuestionGenerator() {
        // Keys follow 1, 2, 3, 5, 8, 13, 21; the upper ends are exclusive in nextInt, so 21 points
        // gives results 1501..9999.
        HashMap map = new HashMap();
        Pair range = new Pair(Integer.valueOf(4), Integer.valueOf(10));
        map.put(1, range);
        range = new Pair(Integer.valueOf(11), Integer.valueOf(20));
        map.put(2, range);
        range = new Pair(Integer.valueOf(21), Integer.valueOf(50));
        map.put(3, range);
        range = new Pair(Integer.valueOf(51), Integer.valueOf(150));
        map.put(5, range);
        range = new Pair(Integer.valueOf(151), Integer.valueOf(500));
        map.put(8, range);
        range = new Pair(Integer.valueOf(501), Integer.valueOf(1500));
        map.put(13, range);
        range = new Pair(Integer.valueOf(1501), Integer.valueOf(10000));
        map.put(21, range);
        this.questionMap = map;
    }

}
