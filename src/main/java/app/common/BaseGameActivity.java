/*
 * Gives an activity Google Play Games sign-in and leaderboard access. onCreate builds the sign-in
 * client. Each onResume starts a silent sign-in, and SilentSignInCallback then stores the account,
 * creates gamesClient and calls onSignedIn. showLeaderBoard, submitScore and loadLeaderBoardRank
 * do nothing while gamesClient is still null. The four leaderboard ids are read lazily from string
 * resources through StringResourceGetter.
 */
package app.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Provides google sign-in & leaderboards functionality to Activity
 */
public abstract class BaseGameActivity extends AppCompatActivity {

	/**
	 * Holds the simple class name; callbacks outside the class reach it through
	 * companion.getLogTag().
	 */
	public static final String logTag = BaseGameActivity.class.getSimpleName();
	public static final Companion companion = new Companion(null);
	/**
	 * Set in onCreate; onResume and startSignIn throw if it is still null, so both depend on
	 * onCreate having run first.
	 */
	public GoogleSignInClient googleSignInClient;

	/** Client for leaderboard requests; set once an account has signed in. */
	public LeaderboardsClient gamesClient;

	/**
	 * Written only by SilentSignInCallback, which compares new results against it so that
	 * onSignedIn fires only when the account changes.
	 */
	public GoogleSignInAccount signedInAccount;

	/**
	 * Invoked by SilentSignInCallback after gamesClient has been set, so implementations can
	 * already call the leaderboard methods.
	 */
	public abstract void onSignedIn();

	/**
	 * Kotlin property references to the four lazy id properties, in the order forward span,
	 * backward span, dual n-back, quick math.
	 */
	public static final KProperty[] properties;

	static {
		PropertyReference1Impl spanForward = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseGameActivity.class), "spanForwardLeaderBoardId",
				"getSpanForwardLeaderBoardId()Ljava/lang/String;");
		Reflection.property1(spanForward);
		PropertyReference1Impl spanBackward = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseGameActivity.class), "spanBackwardLeaderBoardId",
				"getSpanBackwardLeaderBoardId()Ljava/lang/String;");
		Reflection.property1(spanBackward);
		PropertyReference1Impl dualNBack = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseGameActivity.class), "dualNBackLeaderBoardId",
				"getDualNBackLeaderBoardId()Ljava/lang/String;");
		Reflection.property1(dualNBack);
		PropertyReference1Impl quickMath = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseGameActivity.class), "quickMathLeaderBoardId",
				"getQuickMathLeaderBoardId()Ljava/lang/String;");
		Reflection.property1(quickMath);
		properties = new KProperty[] {spanForward, spanBackward, dualNBack, quickMath};
	}

	/**
	 * Index 3 selects the forward digit span id; the resource is read on the first getter call and
	 * cached after that.
	 */
	public final Lazy spanForwardLeaderBoardIdLazy = LazyKt.lazy(new StringResourceGetter(3, this));

	public final String getSpanForwardLeaderBoardId() {
		return (String) spanForwardLeaderBoardIdLazy.getValue();
	}

	/**
	 * Index 2 selects the backward digit span id.
	 */
	public final Lazy spanBackwardLeaderBoardIdLazy = LazyKt.lazy(new StringResourceGetter(2, this));

	public final String getSpanBackwardLeaderBoardId() {
		return (String) spanBackwardLeaderBoardIdLazy.getValue();
	}

	/**
	 * Index 0 selects the dual n-back id.
	 */
	public final Lazy dualNBackLeaderBoardIdLazy = LazyKt.lazy(new StringResourceGetter(0, this));

	public final String getDualNBackLeaderBoardId() {
		return (String) dualNBackLeaderBoardIdLazy.getValue();
	}

	/**
	 * Index 1 selects the quick math id.
	 */
	public final Lazy quickMathLeaderBoardIdLazy = LazyKt.lazy(new StringResourceGetter(1, this));

	public final String getQuickMathLeaderBoardId() {
		return (String) quickMathLeaderBoardIdLazy.getValue();
	}


	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Uses the default Games sign-in options, so silentSignIn and the sign-in intent request a
		// Games-capable account.
		googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
	}

	@Override public void onResume() {
		super.onResume();
		Log.d(logTag, "LoginSilently started");
		GoogleSignInClient client = googleSignInClient;
		// A null client throws UninitializedPropertyAccessException naming googleSignInClient.
		if (client == null) {
			Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
			throw null;
		}

		// Silent sign-in: reuse a still valid saved account, otherwise ask the sign-in API
		Task<GoogleSignInAccount> task = client.silentSignIn();
		// The activity-scoped listener is tied to this activity's lifecycle. Every resume starts a
		// new attempt, and the callback skips onSignedIn when the account is unchanged.
		task.addOnCompleteListener(this, new SilentSignInCallback(this));
	}

	/** Starts the interactive sign-in flow; the result comes back with request code 9001. */
	public final void startSignIn() {
		GoogleSignInClient client = googleSignInClient;
		if (client == null) {
			Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
			throw null;
		}

		Intent intent = client.getSignInIntent();

		// The outcome returns through onActivityResult with request code 9001.
		startActivityForResult(intent, 9001);
	}

	public final boolean isSignedIn() {
		// Checks the last account that GoogleSignIn has cached, not signedInAccount, so this can
		// be true before gamesClient exists.
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

	/** Opens the leaderboard screen; request code 9002. */
	public final void showLeaderBoard(String leaderBoardId) {
		// A null id throws NullPointerException before any client work.
		if (leaderBoardId == null) {
			throw null;
		}

		// With no gamesClient (not yet signed in) nothing is shown and no error is reported.
		LeaderboardsClient client = gamesClient;
		if (client != null) {
			Task<Intent> task = client.getLeaderboardIntent(leaderBoardId);
			if (task != null) {
				OnCompleteListener<Intent> listener = new OnCompleteListener<Intent>() {
					@Override public final void onComplete(Task<Intent> intentTask) {
						if (intentTask == null) {
							throw null;
						}

						startActivityForResult(intentTask.getResult(), 9002);
					}
				};
				// The listener runs on the main thread because it starts an activity.
				task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
			}
		}
	}

	public final void submitScore(int value, String leaderBoardId) {
		if (leaderBoardId == null) {
			throw null;
		}

		LeaderboardsClient client = gamesClient;
		if (client != null) {
			// The submit is not awaited, and nothing happens when gamesClient is null.
			client.submitScore(leaderBoardId, value);
		}
	}

	/**
	 * Loads the player's all-time public score and passes raw score and display rank to
	 * onLoadedCallback, or -1 and "" when there is no score. The callback never runs when not
	 * signed in or when the task fails.
	 */
	public final void loadLeaderBoardRank(String leaderBoardId,
			Function2<? super Long, ? super String, Unit> onLoadedCallback) {
		if (leaderBoardId == null) {
			throw null;
		}

		if (onLoadedCallback == null) {
			throw null;
		}

		LeaderboardsClient client = gamesClient;
		if (client != null) {
			Task<AnnotatedData<LeaderboardScore>> task = client.loadCurrentPlayerLeaderboardScore(leaderBoardId,
					LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
			if (task != null) {
				LeaderBoardCallback leaderBoardCallback = new LeaderBoardCallback(onLoadedCallback);
				task.addOnCompleteListener(this, leaderBoardCallback);
			}
		}
	}

	public static final class Companion {
		public final String getLogTag() {
			return logTag;
		}

		/**
		 * The marker argument is ignored; null is passed.
		 */
		public Companion(DefaultConstructorMarker marker) {}
	}
}
