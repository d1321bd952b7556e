/*
 * Drives the dual N-back screen under Robolectric the way a user would. Each test opens it from
 * the main screen's card, taps play and the answer buttons, then moves the paused main looper's
 * clock so the timed steps, dialogs and animations run. The play helper records every entry the
 * view model shows and answers against the entry N steps back, with a chosen number of misses and
 * false marks, so a test can steer the score. Results are then checked in the shared ServiceHolder
 * state (level prefs, graphs, sound pool, ad counter) and in the progress and leaderboard screens
 * the menu opens.
 */
package com.galberex.neuronexus.core.memory.nback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.ServiceHolder;
import app.common.SoundPlayer;
import app.nback.DualEntry;
import app.nback.NBackSequence;
import app.nback.NBackViewModel;
import app.nback.progress.model.TodayFragment;
import app.nback.tutorial.TutorialDialogFragment;
import app.nback.tutorial.TutorialFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.main.MainActivity;
import com.galberex.neuronexus.core.memory.nback.progress.NBackProgressActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class NBackActivityTest {

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due, which is how
     * every timed step and delay in these tests happens; 0 runs what is already due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the game through the main screen's dual N-back card so the activity gets the intent
     * the app builds, runs its setup through resume, and idles once so posted start-up work is
     * done before the test reads views.
     */
    private static ActivityController<NBackActivity> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dualNBack).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<NBackActivity> controller = Robolectric.buildActivity(NBackActivity.class, intent).setup();
        idle(0);
        return controller;
    }

    private static NBackFragment fragment(NBackActivity activity) {
        return (NBackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nBackFragment);
    }

    /**
     * Reads the private soundPool field of the shared SoundPlayer by reflection so tests can wrap
     * it in a ShadowSoundPool; a missing or inaccessible field fails the test as an AssertionError
     * rather than a checked exception.
     */
    public static SoundPool soundPool() {
        try {
            Field pool = SoundPlayer.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return (SoundPool) pool.get(ServiceHolder.soundManager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(NBackActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Plays the session from the play button: at each step it reads the shown entry, taps the
     * channels that repeat the entry N steps back, except the first missLocation / missSound
     * repeats, and taps location on the first falseLocation steps that do not repeat.
     */
    private static List<DualEntry> play(NBackActivity activity, int missLocation, int missSound, int falseLocation) {
        NBackViewModel model = fragment(activity).getViewModel();
        int n = model.getNBack();
        // The loop relies on the first entry being up 2 s after play, with the counter already at
        // its starting value.
        activity.findViewById(R.id.playButton).performClick();
        idle(2000);
        List<DualEntry> shown = new ArrayList<>();
        // A session has n + 25 steps and the counter counts down from n + 24 to 0; for n = 2 that
        // is 27 steps, showing 26 on the first and 0 on the last.
        for (int step = 0; step < n + 25; step++) {
            DualEntry entry = model.getCurrentItem().getValue();
            shown.add(entry);
            assertEquals("Steps left: " + (n + 24 - step), text(activity, R.id.counterText));
            assertTrue(activity.findViewById(R.id.locationButton).isEnabled());
            // The first n entries have nothing N steps back, so they never count as repeats and
            // fall through to the false-mark branch.
            DualEntry back = step >= n ? shown.get(step - n) : null;
            if (back != null && back.location.equals(entry.location)) {
                // Post-decrement: with missLocation = 2 the first two repeats see 2 and 1 and are
                // skipped, and every later repeat sees 0 or less and is tapped.
                if (missLocation-- <= 0) {
                    activity.findViewById(R.id.locationButton).performClick();
                }
            } else if (falseLocation-- > 0) {
                activity.findViewById(R.id.locationButton).performClick();
            }
            // Sound repeats are judged apart from location, so a step that repeats in both
            // channels gets both taps.
            if (back != null && back.sound.equals(entry.sound) && missSound-- <= 0) {
                activity.findViewById(R.id.soundButton).performClick();
            }
            // Each step lasts 3 s, so idling that long moves the session to the next entry.
            idle(3000);
        }
        return shown;
    }

    @Test
    public void sessionPlaysEveryStepThenScoresStoresAndRaisesTheLevel() {
        NBackActivity activity = open().get();
        assertEquals("N = 2", text(activity, R.id.nText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playControls).getVisibility());
        List<DualEntry> shown = play(activity, 0, 0, 0);
        assertEquals(27, shown.size());
        ShadowSoundPool sounds = shadowOf(soundPool());
        for (DualEntry entry : shown) {
            // Each letter's sound is the raw resource named by the lowercase letter, and every
            // shown letter must have been played.
            int letter = activity.getResources().getIdentifier(entry.sound.toLowerCase(), "raw", activity.getPackageName());
            assertTrue(entry.sound, sounds.wasResourcePlayed(letter));
        }
        // The test marks the achievement sound as loaded before checking it, so its playing rests
        // on the pool's load callback.
        sounds.notifyResourceLoaded(R.raw.achievment, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.achievment));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("N = 2: 100%", shadowOf(dialog).getTitle().toString());
        // 27 steps of 3 s give 81 s, shown as 1m. 21s.
        assertEquals("Great! N is increased to 3.\nSession duration: 1m. 21s.", shadowOf(dialog).getMessage().toString());
        assertEquals(1, ServiceHolder.adsManager.interstitialAd.getTimesShown());
        assertEquals("N = 3", text(activity, R.id.nText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playControls).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nBackParent).getVisibility());
        assertTrue(((KonfettiView) activity.findViewById(R.id.konfetti)).isActive());
        assertEquals(3, ServiceHolder.nBackPrefs.getNBackLevel());
        // The 2 passed is only the default for a missing key, so reading 3 proves maxNBack was
        // written.
        assertEquals(3, ServiceHolder.nBackPrefs.prefs.getInt("maxNBack", 2));
        assertEquals(100, ServiceHolder.nBackPrefs.getToday().entries.get(0).percentage);
        // The d2b graph point holds the level played, 2, not the new level 3.
        assertEquals(2, ServiceHolder.graphs.getEntries("d2b").get(0).getMax());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    private static String session(NBackActivity activity, int missLocation, int missSound, int falseLocation) {
        play(activity, missLocation, missSound, falseLocation);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Joins the title with the first message line and drops the duration line, e.g. "N = 2:
        // 80% Great! N is increased to 3."; dismissing and idling lets the next session start on
        // the same activity.
        String result = shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage().toString().split("\n")[0];
        dialog.dismiss();
        idle(0);
        return result;
    }

    @Test
    public void onlyTheStepsCellBlinks() {
        // Pausing the Choreographer makes frame callbacks, and so the cell animations, advance
        // only with the looper clock that idle moves.
        ShadowChoreographer.setPaused(true);
        NBackActivity activity = open().get();
        activity.findViewById(R.id.playButton).performClick();
        // Fifty 50 ms frames make 2.5 s, past the 2 s wait, so the first entry is being shown.
        for (int frame = 0; frame < 50; frame++) {
            idle(50);
        }
        assertTrue("the whole board is on the screen", activity.findViewById(R.id.soundButton).getGlobalVisibleRect(new Rect()));
        String location = fragment(activity).getViewModel().getCurrentItem().getValue().location;
        int primary = activity.getColor(R.color.colorPrimary);
        // A cell's background must be the primary colour exactly when it is not the current
        // location, so the shown cell alone differs.
        for (String cell : NBackSequence.Locations) {
            int id = activity.getResources().getIdentifier("n" + cell, "id", activity.getPackageName());
            int color = ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
            assertEquals(cell, !cell.equals(location), color == primary);
        }
    }

    @Test
    public void missesAndFalseMarksSetTheLevelAtThe80And50PercentEdges() {
        NBackActivity activity = open().get();
        // At the score edges 80% still raises N, 50% keeps it and 40% lowers it; the level runs 2,
        // 3, 3, 2 while maxNBack keeps 3, and today's log gains one entry per session.
        assertEquals("N = 2: 80% Great! N is increased to 3.", session(activity, 2, 0, 0));
        assertEquals("N = 3: 50% N stays the same.", session(activity, 3, 0, 2));
        assertEquals("N = 3: 40% N is decreased to 2.", session(activity, 3, 3, 0));
        assertEquals(2, ServiceHolder.nBackPrefs.getNBackLevel());
        assertEquals(3, ServiceHolder.nBackPrefs.prefs.getInt("maxNBack", 2));
        assertEquals(3, ServiceHolder.nBackPrefs.getToday().entries.size());
    }

    @Test
    public void aWeakSessionAtOneKeepsNAtOneAndPlayStillStarts() {
        ServiceHolder.nBackPrefs.setNBackLevel(1);
        NBackActivity activity = open().get();
        // Six false location marks bring a level-1 session to 40%, a score that lowers N at higher
        // levels but leaves it at 1.
        assertEquals("N = 1: 40% N stays the same.", session(activity, 0, 0, 6));
        assertEquals(1, ServiceHolder.nBackPrefs.getNBackLevel());
        activity.findViewById(R.id.playButton).performClick();
        idle(2000);
        assertEquals("N = 1", text(activity, R.id.nText));
        // With n = 1 the counter starts at n + 24 = 25, showing a fresh session began.
        assertEquals("Steps left: 25", text(activity, R.id.counterText));
    }

    @Test
    public void leavingStopsTheStepsAndComingBackContinues() {
        ActivityController<NBackActivity> controller = open();
        NBackActivity activity = controller.get();
        NBackViewModel model = fragment(activity).getViewModel();
        activity.findViewById(R.id.playButton).performClick();
        // 2 s to the first entry plus two 3 s steps reaches the third entry, index 2; the extra
        // 500 ms keeps the check off a step boundary.
        idle(2000 + 3000 * 2 + 500);
        assertEquals(2, model.getCurrentIndex());
        controller.pause();
        // Thirty paused seconds would be ten steps if the timer ran on; index and counter must not
        // move.
        idle(30_000);
        assertEquals(2, model.getCurrentIndex());
        assertEquals("Steps left: 24", text(activity, R.id.counterText));
        controller.resume();
        // After resume the next step must come within 2.5 s.
        idle(2000 + 500);
        assertEquals(3, model.getCurrentIndex());
        assertEquals("Steps left: 23", text(activity, R.id.counterText));
    }

    @Test
    public void howToPlayShowsThreeTutorialPagesAndClosesWithX() {
        NBackActivity activity = open().get();
        activity.findViewById(R.id.howToPlayParent).performClick();
        idle(0);
        TutorialDialogFragment tutorial = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TutorialDialogFragment) {
                tutorial = (TutorialDialogFragment) shown;
            }
        }
        View root = tutorial.getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        Set<String> texts = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            idle(0);
            // The pager can keep neighbouring pages alive, so one pass may see more than the
            // current page; the set drops repeats.
            for (Fragment shown : tutorial.getChildFragmentManager().getFragments()) {
                texts.add(((TextView) shown.getView().findViewById(R.id.textView)).getText().toString());
            }
        }
        assertEquals(new HashSet<>(Arrays.asList(activity.getString(R.string.nback_tutorial_1),
                activity.getString(R.string.nback_tutorial_2), activity.getString(R.string.nback_tutorial_3))), texts);
        WormDotsIndicator dots = root.findViewById(R.id.dotsIndicator);
        // The indicator's first child holds one dot per page.
        assertEquals(3, ((ViewGroup) dots.getChildAt(0)).getChildCount());
        root.findViewById(R.id.xButton).performClick();
        idle(0);
        // Closing with X removes the dialog fragment from the activity.
        assertFalse(tutorial.isAdded());
    }

    @Test
    public void graphMenuOpensProgressWithTodayAndTheLevelChart() {
        NBackActivity activity = open().get();
        // A perfect session at N = 2 gives the progress screen data to show.
        play(activity, 0, 0, 0);
        shadowOf(activity).clickMenuItem(R.id.graph);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NBackProgressActivity progress = Robolectric.buildActivity(NBackProgressActivity.class, intent).setup().get();
        idle(0);
        TabLayout tabs = progress.findViewById(R.id.pagerIndicator);
        assertEquals("Today", tabs.getTabAt(0).getText().toString());
        assertEquals("Progress", tabs.getTabAt(1).getText().toString());
        // The progress screen opens on its second tab, Progress.
        assertEquals(1, ((ViewPager) progress.findViewById(R.id.viewPager)).getCurrentItem());
        LineChart chart = progress.findViewById(R.id.chart);
        // The second data set's first point is 2, the level of the session just played.
        assertEquals(2f, chart.getData().getDataSets().get(1).getValues().get(0).getY(), 0f);
        tabs.getTabAt(0).select();
        idle(0);
        // The Today page's root view is a TextView with the session; the test ends at the first
        // TodayFragment and fails if there is none.
        for (Fragment page : progress.getSupportFragmentManager().getFragments()) {
            if (page instanceof TodayFragment) {
                assertEquals("N = 2: 100%", ((TextView) page.getView()).getText().toString());
                return;
            }
        }
        throw new AssertionError("no today page");
    }

    @Test
    public void leaderboardSignsInFirstThenSubmitsTheHighestLevelAndOpens() {
        ActivityController<NBackActivity> controller = open();
        NBackActivity activity = controller.get();
        // Setting 4 then 3 leaves the current level at 3 while the highest reached is 4, the value
        // the leaderboard must get.
        ServiceHolder.nBackPrefs.setNBackLevel(4);
        ServiceHolder.nBackPrefs.setNBackLevel(3);
        shadowOf(activity).clickMenuItem(R.id.leaderBoard);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The game is paused while the sign-in screen is up; tapping that screen's first content
        // view signs in, and resuming lets the game go on to the board.
        controller.pause();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        controller.resume();
        idle(0);

        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The board opens for result with request code 9002 and the dual N-back leaderboard id.
        assertEquals(9002, board.requestCode);
        assertEquals("leaderboard_dual_n_back", board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        assertEquals(4, activity.gamesClient.loadCurrentPlayerLeaderboardScore("leaderboard_dual_n_back", 2, 0)
                .getResult().get().getRawScore());
    }
}
