package app.common;

import d.e.b.a.h.a;
import d.e.b.a.l.g_2;

import h.p.c.i_2;

public final class LeaderBoardCallback<TResult> implements d.e.b.a.l.c<a<d.e.b.a.h.j.b>> {
	/**
	 * Passes the loaded score and display rank to the callback, or -1 and an empty rank
	 * when the task succeeded without a score.
	 *
	 * @param task the completed Task.
	 */
	@Override public final void a(g_2<a<d.e.b.a.h.j.b>> task) {
		if (task == null) {
			i_2.a("it");
			throw null;
		}

		// A failed task calls nothing, so the callback never learns of the failure.
		if (task.d()) {
			a rankResult = task.b();
			if (rankResult != null) {
				d.e.b.a.h.j.b rankResultResult = (d.e.b.a.h.j.b) rankResult.a;
				if (rankResultResult != null) {
					Long rawScore = rankResultResult.D();
					String displayRank = rankResultResult.G();
					callback.a(rawScore, displayRank);
					return;
				}
			}

			// Reached when the result or its a field is null; -1 and "" stand for "no score".
			callback.a(-1L, "");
		}
	}

	public final h.p.b.c callback;

	public LeaderBoardCallback(h.p.b.c callback) {
		this.callback = callback;
	}
}
