/*
 * Lists the events an n-back session reports: a start, an end, and a final result. The two plain
 * events have shared INSTANCE values, and GameResult carries the score and the n level before and
 * after the session.
 */
package app.nback;

public abstract class NBackEvent {

    public NBackEvent() {
    }

    /**
     * Carries no data, so the shared INSTANCE is the value meant to be passed around.
     */
    public static final class StartEvent extends NBackEvent {
        public static final StartEvent INSTANCE = new StartEvent();

        public StartEvent() {
            super();
        }
    }

    public static final class EndEvent extends NBackEvent {
        public static final EndEvent INSTANCE = new EndEvent();

        public EndEvent() {
            super();
        }
    }

    /**
     * A value object holding the score percentage with the current and previous n. Equality and
     * hashing use all three ints.
     */
    public static final class GameResult extends NBackEvent {
        public final int percentage;
        public final int currentNBack;
        public final int previousNBack;

        public GameResult(int percentage, int currentNBack, int previousNBack) {
            super();
            this.percentage = percentage;
            this.currentNBack = currentNBack;
            this.previousNBack = previousNBack;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof GameResult) {
                    GameResult temp1 = (GameResult) other;
                    if (this.percentage == temp1.percentage && this.currentNBack == temp1.currentNBack && this.previousNBack == temp1.previousNBack) {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public int hashCode() {
            // Computed as (percentage * 31 + currentNBack) * 31 + previousNBack. For example, (80,
            // 3, 2) gives (2480 + 3) * 31 + 2 = 76975.
            int result = this.percentage * 31;
            result += this.currentNBack;
            result *= 31;
            result += this.previousNBack;
            return result;
        }

        @Override
        public String toString() {
            return "GameResult(percentage=" + this.percentage + ", currentNBack=" + this.currentNBack + ", previousNBack=" + this.previousNBack + ")";
        }
    }
}
