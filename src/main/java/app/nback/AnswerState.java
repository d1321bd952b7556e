/*
 * Names five answer states: idle, missed, false positive, correct and marked.
 */
package app.nback;

public enum AnswerState {
    IDLE, MISSED, FALSE_POSITIVE, CORRECT, MARKED
}
