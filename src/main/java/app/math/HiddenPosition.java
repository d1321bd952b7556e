/*
 * Which of a question's three numbers is the one to be answered.
 */
package app.math;

public enum HiddenPosition {
    FISRST,
    SECOND,
    THIRD;

}
