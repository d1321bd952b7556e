/*
 * Value object with final fields for one generated question: its three displayed numbers, the
 * operation between them, which number is hidden, the points it is worth, the hidden number as
 * answer and the list of choices that QuestionGenerator builds around it.
 */
package app.math;

import java.util.List;
import java.util.Objects;

public final class MathQuestion {
    /**
     * first, second and result read as first op second = result; for MINUS the generator puts the
     * minuend in first.
     */
    public final int first;
    public final int second;
    public final int result;
    public final Operation operation;
    public final HiddenPosition hiddenPosition;
    public final int points;
    public final int answer;
    public final List<Integer> potentialAnswers;

    /**
     * potentialAnswers is compared as an ordered list, so the same choices in another shuffle
     * order make the questions unequal.
     */
    @Override
    public boolean equals( final Object other) {
        return other == this || other instanceof MathQuestion &&
                this.first == ((MathQuestion)other).first &&
                this.second == ((MathQuestion)other).second &&
                this.result == ((MathQuestion)other).result &&
                Objects.equals(this.operation, ((MathQuestion)other).operation) &&
                Objects.equals(this.hiddenPosition, ((MathQuestion)other).hiddenPosition) &&
                this.points == ((MathQuestion)other).points &&
                this.answer == ((MathQuestion)other).answer &&
                Objects.equals(this.potentialAnswers, ((MathQuestion)other).potentialAnswers);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31, null references adding 0, covering
        // the same fields as equals.
        int result1 = this.first * 31 + this.second;
        result1 = result1 * 31 + this.result;
        result1 = result1 * 31 + (this.operation != null ? this.operation.hashCode() : 0);
        result1 = result1 * 31 + (this.hiddenPosition != null ? this.hiddenPosition.hashCode() : 0);
        result1 = result1 * 31 + this.points;
        result1 = result1 * 31 + this.answer;
        result1 = result1 * 31 + (this.potentialAnswers != null ? this.potentialAnswers.hashCode() : 0);

        return result1;
    }

    @Override
    public String toString() {
        return "MathQuestion(first=" + this.first + ", second=" + this.second + ", result=" + this.result + ", operation=" + this.operation + ", hiddenPosition=" + this.hiddenPosition + ", points=" + this.points + ", answer=" + this.answer + ", potentialAnswers=" + this.potentialAnswers + ")";
    }

    public MathQuestion( int first,  int second,  int result,  Operation operation,  HiddenPosition hiddenPosition,  int points,  int answer,  List<Integer> potentialAnswers) {
        super();
        // throw null raises NullPointerException; the int fields get no checks, so nothing here
        // ties answer to the choices.
        if (operation == null) {
            throw null;
        }
        if (hiddenPosition == null) {
            throw null;
        }
        if (potentialAnswers == null) {
            throw null;
        }
        this.first = first;
        this.second = second;
        this.result = result;
        this.operation = operation;
        this.hiddenPosition = hiddenPosition;
        this.points = points;
        this.answer = answer;
        // The list reference is stored as passed, so later changes by the caller show in this
        // question.
        this.potentialAnswers = potentialAnswers;
    }

}
