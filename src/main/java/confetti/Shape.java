package confetti;

/**
 * Different shapes for confetti pieces
 */
public enum Shape {
    /**
     * Appending new constants at the end keeps existing ordinals unchanged.
     */
    RECT, CIRCLE;

    Shape() {
    }
}
