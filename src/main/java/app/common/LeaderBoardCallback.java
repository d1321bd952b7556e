package app.common;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function2;

public final class LeaderBoardCallback implements OnCompleteListener<AnnotatedData<LeaderboardScore>> {
	/**
	 * Passes the loaded score and display rank to the callback, or -1 and an empty rank
	 * when the task succeeded without a score.
	 *
	 * @param task the completed Task.
	 */
	@Override public final void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
		if (task == null) {
			throw null;
		}

		// A failed task calls nothing, so the callback never learns of the failure.
		if (task.isSuccessful()) {
			AnnotatedData<LeaderboardScore> rankResult = task.getResult();
			if (rankResult != null) {
				LeaderboardScore rankResultResult = rankResult.get();
				if (rankResultResult != null) {
					Long rawScore = rankResultResult.getRawScore();
					String displayRank = rankResultResult.getDisplayRank();
					callback.invoke(rawScore, displayRank);
					return;
				}
			}

			// Reached when the result or its a field is null; -1 and "" stand for "no score".
			callback.invoke(-1L, "");
		}
	}

	public final Function2 callback;

	public LeaderBoardCallback(Function2 callback) {
		this.callback = callback;
	}
}
