/*
 * Exercises MainActivity and SettingsActivity under Robolectric: the game cards, the sign-in
 * screen on first start, leaderboard scores on the cards, the settings links and interstitial ad
 * timing. start and signIn bring the activity to the state each test needs. Several checks rely on
 * state that carries over between starts within one test, such as no sign-in being opened on a
 * later start.
 */
package com.galberex.neuronexus.core.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.ads.AdManager;
import app.common.ServiceHolder;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.math.ui.QuickMathActivity;
import com.galberex.neuronexus.core.memory.nback.NBackActivity;
import com.galberex.neuronexus.core.memory.telrolia.TelroLiaActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> start() {
        // setup runs create, start and resume, and idling the main looper afterwards lets work
        // posted during startup finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads the text of a TextView found by id inside the given card or screen; a missing id
     * throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Signs in through the sign-in screen that the first start opens, then comes back. */
    private static MainActivity signIn() {
        ActivityController<MainActivity> controller = start();
        // The first start opens sign-in for a result, and that intent is reused to build the
        // sign-in screen.
        Intent signIn = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        // Walks MainActivity back to the foreground as it would after returning from sign-in, then
        // idles so work posted on resume runs.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void mainScreenShowsTheFourGames() {
        MainActivity activity = start().get();
        assertEquals("Digit span forward", text(activity.findViewById(R.id.telroLiaForward), R.id.gameName));
        assertEquals("Digit span backward", text(activity.findViewById(R.id.telroLiaBackward), R.id.gameName));
        assertEquals("Dual n-back", text(activity.findViewById(R.id.dualNBack), R.id.gameName));
        assertEquals("Quick math", text(activity.findViewById(R.id.quickMath), R.id.gameName));
    }

    @Test
    public void eachCardOpensItsGame() {
        MainActivity activity = start().get();
        ShadowActivity shadow = shadowOf(activity);
        // Drains the launch made at start, so the queue then holds only what the card clicks
        // start.
        shadow.getNextStartedActivity();
        int[] cards = {R.id.telroLiaForward, R.id.telroLiaBackward, R.id.dualNBack, R.id.quickMath};
        Class<?>[] games = {TelroLiaActivity.class, TelroLiaActivity.class, NBackActivity.class, QuickMathActivity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadow.getNextStartedActivity();
            assertEquals(games[i].getName(), started.getComponent().getClassName());
            // The two digit span cards open the same activity and differ only in is_forward, which
            // is true for forward and false for backward.
            if (i < 2) {
                assertEquals(i == 0, started.getBooleanExtra("is_forward", false));
            }
        }
    }

    @Test
    public void onlyTheFirstStartOpensSignIn() {
        ShadowActivity.IntentForResult first = shadowOf(start().get()).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), first.intent.getComponent().getClassName());
        // Request code 9001 identifies the sign-in result.
        assertEquals(9001, first.requestCode);
        // A second start within the same test opens nothing for a result.
        assertNull(shadowOf(start().get()).getNextStartedActivityForResult());
    }

    @Test
    public void signedInCardsShowScoreAndRankFromTheLeaderboards() {
        MainActivity activity = signIn();
        assertTrue(activity.isSignedIn());
        View forward = activity.findViewById(R.id.telroLiaForward);
        // a board with no score leaves the score row hidden
        assertEquals(View.GONE, forward.findViewById(R.id.scoreText).getVisibility());

        // Submits scores on the signed-in activity, then a fresh start must read them back onto
        // the cards.
        activity.submitScore(7, activity.getSpanForwardLeaderBoardId());
        activity.submitScore(5, activity.getDualNBackLeaderBoardId());
        MainActivity next = start().get();
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        forward = next.findViewById(R.id.telroLiaForward);
        assertEquals("Score: 7", text(forward, R.id.scoreText));
        // With one submitted score, the player ranks 1 on that board.
        assertEquals("Rank: 1", text(forward, R.id.rankText));
        assertEquals(View.VISIBLE, forward.findViewById(R.id.icon).getVisibility());
        assertEquals("Score: 5", text(next.findViewById(R.id.dualNBack), R.id.scoreText));
        // The backward board got no score, so its score row stays hidden.
        assertEquals(View.GONE, next.findViewById(R.id.telroLiaBackward).findViewById(R.id.scoreText).getVisibility());
    }

    @Test
    public void settingsOpenContactPrivacyAndCloseWithUp() {
        MainActivity main = start().get();
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertEquals("Settings", settings.getTitle().toString());
        // Checks that the up arrow is enabled in the action bar's display flags.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        settings.findViewById(R.id.contactUs).performClick();
        // Contact opens a chooser wrapping an ACTION_SEND mail intent, and the test reads that
        // inner intent from EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Neuro Nexus", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.privacyPolicy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/", policy.getDataString());

        // The up item, android.R.id.home, must finish the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void adsShowAndReloadAtMostOnceEach150Seconds() {
        start();
        AdManager ads = ServiceHolder.adsManager;
        // Starting MainActivity leaves an interstitial loaded in the shared AdManager.
        assertTrue(ads.interstitialAd.isLoaded());
        ads.showAd();
        assertEquals(1, ads.interstitialAd.getTimesShown());
        // Closing the shown ad must load a new one.
        assertTrue("loaded again on close", ads.interstitialAd.isLoaded());

        // Right after a show, showAdIfDue shows nothing.
        ads.showAdIfDue();
        assertEquals(1, ads.interstitialAd.getTimesShown());
        // Backdating the last show by 150,001 ms, just past 150 seconds, makes the next
        // showAdIfDue show the ad.
        ads.lastShownTime = System.currentTimeMillis() - 150_001;
        ads.showAdIfDue();
        assertEquals(2, ads.interstitialAd.getTimesShown());
    }
}
