/*
 * A two-argument Kotlin function that takes a score and a rank and shows them on one game card of
 * a MainActivity, with the card fixed by kind at construction. Each call looks the card up through
 * the activity's findCachedView with a view id, casts it to GameCard, passes the long score and
 * the rank to showScoreAndRank, and returns Unit.
 */
package unnamed;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.core.main.GameCard;
import com.galberex.neuronexus.core.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Обработчик обновления счёта и ранга на карточках игр в MainActivity.
 */
public final class GameCardUpdater extends Lambda implements Function2 {
    public final int kind;
    public final Object activity;

    @Override
    public final Object invoke(Object scoreValue, Object rankValue) {
        // Kind picks the card: 0 is telroLiaForward, 1 is telroLiaBackward and 2 is dualNBack.
        // Other kinds throw NullPointerException. scoreValue may be any Number and is narrowed to
        // long, so 7.9 becomes 7.
        switch (this.kind) {
            // The three cases differ only in the view id passed to findCachedView; the cast and
            // the rank check are repeated in each.
            case 0: {
                long score = ((Number) scoreValue).longValue();
                String rank = (String) rankValue;
                // A null rank throws NullPointerException before any view lookup, so no card is
                // touched.
                if (rank == null) {
                    throw null;
                }
                ((GameCard) ((MainActivity) this.activity).findCachedView(AppViewIds.telroLiaForward)).showScoreAndRank(score, rank);
                return Unit.INSTANCE;
            }
            case 1: {
                long score = ((Number) scoreValue).longValue();
                String rank = (String) rankValue;
                if (rank == null) {
                    throw null;
                }
                ((GameCard) ((MainActivity) this.activity).findCachedView(AppViewIds.telroLiaBackward)).showScoreAndRank(score, rank);
                return Unit.INSTANCE;
            }
            case 2: {
                long score = ((Number) scoreValue).longValue();
                String rank = (String) rankValue;
                if (rank == null) {
                    throw null;
                }
                ((GameCard) ((MainActivity) this.activity).findCachedView(AppViewIds.dualNBack)).showScoreAndRank(score, rank);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }

    public GameCardUpdater(int kind, Object activity) {
        // The 2 passed to Lambda is the function's arity, matching the two parameters of invoke.
        super(2);
        this.kind = kind;
        this.activity = activity;
    }
}
