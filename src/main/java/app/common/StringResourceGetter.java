/*
 * Lazy initializer that returns one leaderboard id string from the owning activity's resources,
 * selected by index.
 */
package app.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazily reads the leaderboard id string resource selected by index. */
public final class StringResourceGetter extends Lambda implements Function0 {

	public final int index;
	public final Object owner;

	@Override public final Object invoke() {
		// Index map: 0 dual n-back, 1 quick math, 2 digit span backward, 3 digit span forward.
		switch (index) {
			case 0:
				return ((BaseGameActivity)owner).getString(com.galberex.neuronexus.R.string.id_dual_n_back);
			case 1:
				return ((BaseGameActivity)owner).getString(com.galberex.neuronexus.R.string.id_quick_math);
			case 2:
				return ((BaseGameActivity)owner).getString(com.galberex.neuronexus.R.string.id_digit_span_backward);
			case 3:
				return ((BaseGameActivity)owner).getString(com.galberex.neuronexus.R.string.id_digit_span_forward);
			default:
				// Any other index throws NullPointerException when the lazy value is first read.
				throw null;
		}

	}

	public StringResourceGetter(int index, Object owner) {
		// Arity 0 matches Function0's no-argument invoke.
		super(0);
		this.index = index;
		this.owner = owner;
	}
}
