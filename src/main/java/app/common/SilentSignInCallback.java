package app.common;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import d.e.b.a.l.g_2;

import h.p.c.i_2;

public final class SilentSignInCallback<TResult> implements d.e.b.a.l.c<GoogleSignInAccount> {
	/**
	 * Stores a newly signed-in account, creates the leaderboards client and notifies the activity.
	 *
	 * @param task the completed Task.
	 */
	@Override public final void a(g_2<GoogleSignInAccount> task) {
		if (task == null) {
			i_2.a("task");
			throw null;
		}

		if (task.d()) {
			GoogleSignInAccount it = task.b();
			// A successful task with a null account changes nothing.
			if (it != null) {
				if (!i_2.a(it, activity.signedInAccount)) {
					activity.signedInAccount = it;
					// gamesClient is built before onSignedIn so the handler can use it.
					activity.gamesClient = d.e.b.a.h.c.a(activity, it);
					activity.onSignedIn();
				}

			}
		} else {
			// On failure only a log line is written; signedInAccount and gamesClient keep their
			// previous values.
			Log.d(BaseGameActivity.companion.getLogTag(), "signInSilently(): failure", task.a());
		}

	}

	public final BaseGameActivity activity;

	public SilentSignInCallback(BaseGameActivity activity) {
		this.activity = activity;
	}

}
