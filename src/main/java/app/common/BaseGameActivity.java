package app.common;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import d.e.b.a.b.a.d.e.o;
import d.e.b.a.b.a.d.j;
import d.e.b.a.d.p.d0;
import d.e.b.a.d.p.q;
import d.e.b.a.l.c0;
import d.e.b.a.l.g_2;
import d.e.b.a.l.h_2;

import f.b.k.l;
import f.u.w;

import h.k;
import h.p.c.i_2;
import h.p.c.n;

import java.util.HashSet;

/**
 * Provides google sign-in & leaderboards functionality to Activity
 */
public abstract class BaseGameActivity extends l {

	/**
	 * getSimpleName() is taken from BaseGameActivity itself, so subclasses log under the same tag.
	 */
	public static final String logTag = BaseGameActivity.class.getSimpleName();
	public static final Companion companion = new Companion(null);
	public d.e.b.a.b.a.d.b googleSignInClient;

	/** Client for leaderboard requests; set once an account has signed in. */
	public d.e.b.a.h.d_2 gamesClient;

	/**
	 * Last account delivered by silent sign-in; SilentSignInCallback compares against it before
	 * replacing gamesClient and calling onSignedIn.
	 */
	public GoogleSignInAccount signedInAccount;

	/**
	 * Called from SilentSignInCallback after signedInAccount and gamesClient are set, so
	 * leaderboard calls work inside it.
	 */
	public abstract void onSignedIn();

	public static final h.s.f_2[] properties;

	static {
		h.p.c.l spanForward = new h.p.c.l(n.a(BaseGameActivity.class), "spanForwardLeaderBoardId",
				"getSpanForwardLeaderBoardId()Ljava/lang/String;");
		n.a.a(spanForward);
		h.p.c.l spanBackward = new h.p.c.l(n.a(BaseGameActivity.class), "spanBackwardLeaderBoardId",
				"getSpanBackwardLeaderBoardId()Ljava/lang/String;");
		n.a.a(spanBackward);
		h.p.c.l dualNBack = new h.p.c.l(n.a(BaseGameActivity.class), "dualNBackLeaderBoardId",
				"getDualNBackLeaderBoardId()Ljava/lang/String;");
		n.a.a(dualNBack);
		h.p.c.l quickMath = new h.p.c.l(n.a(BaseGameActivity.class), "quickMathLeaderBoardId",
				"getQuickMathLeaderBoardId()Ljava/lang/String;");
		n.a.a(quickMath);
		// The four property references follow the getter names given as strings above; those
		// strings must stay in step with the getters.
		properties = new h.s.f_2[] {spanForward, spanBackward, dualNBack, quickMath};
	}

	/**
	 * Index 3 selects id_digit_span_forward in StringResourceGetter; every index here must match
	 * that switch.
	 */
	public final h.c spanForwardLeaderBoardIdLazy = w.a(new StringResourceGetter(3, this));

	public final String getSpanForwardLeaderBoardId() {
		return (String) ((h.g_2) spanForwardLeaderBoardIdLazy).a();
	}

	public final h.c spanBackwardLeaderBoardIdLazy = w.a(new StringResourceGetter(2, this));

	public final String getSpanBackwardLeaderBoardId() {
		return (String) ((h.g_2) spanBackwardLeaderBoardIdLazy).a();
	}

	public final h.c dualNBackLeaderBoardIdLazy = w.a(new StringResourceGetter(0, this));

	public final String getDualNBackLeaderBoardId() {
		return (String) ((h.g_2) dualNBackLeaderBoardIdLazy).a();
	}

	public final h.c quickMathLeaderBoardIdLazy = w.a(new StringResourceGetter(1, this));

	public final String getQuickMathLeaderBoardId() {
		return (String) ((h.g_2) quickMathLeaderBoardIdLazy).a();
	}


	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GoogleSignInOptions signInOptions = GoogleSignInOptions.s;
		w.a(signInOptions);
		googleSignInClient = new d.e.b.a.b.a.d.b(this, signInOptions);

		// create the shared image manager on first use
		if (d.e.b.a.d.o.a.a == null) {
			d.e.b.a.d.o.a.a = new d.e.b.a.d.o.a(this);
		}
	}

	@Override public void onResume() {
		super.onResume();
		Log.d(logTag, "LoginSilently started");
		d.e.b.a.b.a.d.b client = googleSignInClient;
		if (client == null) {
			i_2.b("googleSignInClient");
			// throw null raises NullPointerException, so onResume fails if onCreate never set the
			// client.
			throw null;
		}

		// Silent sign-in: reuse a still valid saved account, otherwise ask the sign-in API
		d.e.b.a.d.m.e_2 apiClient = client.a();
		Context context = client.a_4;
		GoogleSignInOptions options = client.c_3;
		// With d() == 3 the result completes at once with Status(4) instead of calling the sign-in
		// API.
		boolean noImplementation = client.d() == 3;
		d.e.b.a.b.a.d.e.i_2.a.a("silentSignIn()");
		d.e.b.a.b.a.d.e.i_2.a.a("getEligibleSavedSignInResult()");
		w.a(options);
		GoogleSignInOptions savedOptions = o.a(context).c();
		d.e.b.a.b.a.d.d_2 savedResult = null;
		if (savedOptions != null) {
			Account savedAccount = savedOptions.g;
			Account requestedAccount = options.g;
			// Saved options qualify only when the accounts match (both null counts as a match),
			// options.i is false, options.h requires an equal k on both sides, and the saved A()
			// set covers the requested one.
			if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
					&& !options.i
					&& (!options.h || savedOptions.h && options.k.equals(savedOptions.k))
					&& new HashSet<>(savedOptions.A()).containsAll(new HashSet<>(options.A()))) {
				GoogleSignInAccount account = o.a(context).b();
				// the saved token must stay valid for at least five more minutes
				if (account != null
						&& ((d.e.b.a.d.s.c) GoogleSignInAccount.r).a() / 1000L < account.l - 300L) {
					savedResult = new d.e.b.a.b.a.d.d_2(account, Status.i);
				}
			}
		}

		d.e.b.a.d.m.g_2 pendingResult;
		// The saved result wins over the d() == 3 branch; only when neither applies is a network
		// call made.
		if (savedResult != null) {
			d.e.b.a.b.a.d.e.i_2.a.a("Eligible saved sign in result found");
			pendingResult = w.a(savedResult, apiClient);
		} else if (noImplementation) {
			pendingResult = w.a(new d.e.b.a.b.a.d.d_2(null, new Status(4)), apiClient);
		} else {
			d.e.b.a.b.a.d.e.i_2.a.a("trySilentSignIn()");
			d.e.b.a.d.m.n.c call = apiClient.a(new d.e.b.a.b.a.d.e.j(apiClient, context, options));
			pendingResult = new d.e.b.a.d.m.n.l<>(call);
		}

		d.e.b.a.b.a.d.b.a resultConverter = d.e.b.a.b.a.d.b.j;
		q.b exceptionMapper = q.a;
		h_2 taskSource = new h_2<>();
		pendingResult.a(new d0(pendingResult, taskSource, resultConverter, exceptionMapper));
		// The listener is tied to this activity, and the callback is skipped when an account equal
		// to the current one comes back.
		taskSource.a.a(this, new SilentSignInCallback(this));
	}

	/** Starts the interactive sign-in flow; the result comes back with request code 9001. */
	public final void startSignIn() {
		d.e.b.a.b.a.d.b client = googleSignInClient;
		if (client == null) {
			i_2.b("googleSignInClient");
			throw null;
		}

		Context context = client.a_4;
		Intent intent;
		// d() must be at least 1 or the table lookup throws ArrayIndexOutOfBoundsException; only
		// case 2 leaves the intent action unchanged.
		switch (j.a[client.d() - 1]) {
			case 1: {
				GoogleSignInOptions options = client.c_3;
				d.e.b.a.b.a.d.e.i_2.a.a("getFallbackSignInIntent()");
				intent = d.e.b.a.b.a.d.e.i_2.a(context, options);
				intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				break;
			}
			case 2:
				intent = d.e.b.a.b.a.d.e.i_2.a(context, client.c_3);
				break;
			default: {
				GoogleSignInOptions options = client.c_3;
				d.e.b.a.b.a.d.e.i_2.a.a("getNoImplementationSignInIntent()");
				intent = d.e.b.a.b.a.d.e.i_2.a(context, options);
				intent.setAction("com.google.android.gms.auth.NO_IMPL");
				break;
			}
		}

		// 9001 tells this result apart from the leaderboard screen, which uses 9002.
		startActivityForResult(intent, 9001);
	}

	public final boolean isSignedIn() {
		// Reads the saved sign-in store rather than signedInAccount, so this can be true before
		// onSignedIn has run.
		return o.a(this).b() != null;
	}

	/** Opens the leaderboard screen; request code 9002. */
	public final void showLeaderBoard(String leaderBoardId) {
		if (leaderBoardId == null) {
			i_2.a("leaderBoardId");
			throw null;
		}

		d.e.b.a.d.m.d_2 client = gamesClient;
		// Before silent sign-in succeeds gamesClient is null and the call does nothing.
		if (client != null) {
			g_2 task = client.a(0, new d.e.b.a.h.n(leaderBoardId));
			if (task != null) {
				d.e.b.a.l.c listener = new d.e.b.a.l.c<Intent>() {
					@Override public final void a(g_2<Intent> intentTask) {
						if (intentTask == null) {
							i_2.a("it");
							throw null;
						}

						startActivityForResult(intentTask.b(), 9002);
					}
				};
				((c0) task).a(d.e.b.a.l.i_2.a, listener);
			}
		}
	}

	public final void submitScore(int value, String leaderBoardId) {
		if (leaderBoardId == null) {
			i_2.a("leaderBoardId");
			throw null;
		}

		d.e.b.a.d.m.d_2 client = gamesClient;
		if (client != null) {
			// The returned task is ignored, and nothing is sent while gamesClient is null.
			client.a(1, new d.e.b.a.h.o(leaderBoardId, value));
		}
	}

	public final void loadLeaderBoardRank(String leaderBoardId,
			h.p.b.c<? super Long, ? super String, k> onLoadedCallback) {
		if (leaderBoardId == null) {
			i_2.a("leaderBoardId");
			throw null;
		}

		if (onLoadedCallback == null) {
			i_2.a("onLoadedCallback");
			throw null;
		}

		d.e.b.a.d.m.d_2 client = gamesClient;
		if (client != null) {
			d.e.b.a.h.j.f_2 leaderboards = d.e.b.a.h.c.h;
			d.e.b.a.d.m.e_2 apiClient = client.a();
			g_2 task = d.e.b.a.h.i.e_2.a(((d.e.b.a.i.i.c) leaderboards).a(apiClient, leaderBoardId, 2, 0),
					d.e.b.a.h.d_2.j);
			if (task != null) {
				LeaderBoardCallback leaderBoardCallback = new LeaderBoardCallback(onLoadedCallback);
				// LeaderBoardCallback is tied to this activity; onLoadedCallback is never called
				// when gamesClient is null.
				task.a(this, leaderBoardCallback);
			}
		}
	}

	public static final class Companion {
		public final String getLogTag() {
			return logTag;
		}

		/**
		 * The argument is ignored; the static field passes null.
		 */
		public Companion(h.p.c.f_2 marker) {}
	}
}
