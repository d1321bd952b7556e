/*
 * Operation of a question; QuestionGenerator creates only PLUS and MINUS ones.
 */
package app.math;

public enum Operation {
    PLUS,
    MINUS,
    MULTIPLICATION;

}
