/*
 * Receives the silent sign-in result started in BaseGameActivity.onResume, then stores the account
 * and leaderboards client on the activity.
 */
package app.common;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class SilentSignInCallback implements OnCompleteListener<GoogleSignInAccount> {
	/**
	 * Stores a newly signed-in account, creates the leaderboards client and notifies the activity.
	 *
	 * @param task the completed Task.
	 */
	@Override public final void onComplete(Task<GoogleSignInAccount> task) {
		if (task == null) {
			throw null;
		}

		if (task.isSuccessful()) {
			GoogleSignInAccount it = task.getResult();
			if (it != null) {
				// An equal account is skipped, so resuming with the same account neither recreates
				// the client nor repeats onSignedIn.
				if (!Objects.equals(it, activity.signedInAccount)) {
					activity.signedInAccount = it;
					activity.gamesClient = Games.getLeaderboardsClient(activity, it);
					activity.onSignedIn();
				}

			}
		} else {
			// Failure is only logged, and the activity keeps any earlier account and client.
			Log.d(BaseGameActivity.companion.getLogTag(), "signInSilently(): failure", task.getException());
		}

	}

	public final BaseGameActivity activity;

	public SilentSignInCallback(BaseGameActivity activity) {
		this.activity = activity;
	}

}
