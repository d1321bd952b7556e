/*
 * Plays Quick math from the main screen under Robolectric and checks questions, scoring, game
 * over, play again and the leaderboard pause. open starts the game through the main card, answer
 * works out the right number from the shown question, and button picks a right or wrong option, so
 * each test answers as a player would. Animation frames are tied to the looper clock and idle
 * moves that clock, so each wait stands for play time.
 */
package com.galberex.neuronexus.core.math.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.ServiceHolder;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.main.MainActivity;
import com.galberex.neuronexus.core.memory.nback.NBackActivityTest;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.LeaderboardsClient;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class QuickMathActivityTest {
    /**
     * The four answer buttons, scanned in this order by button.
     */
    private static final int[] BUTTONS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};

    @Before
    public void framesFollowTheClock() {
        // A paused choreographer with a 16 ms frame delay produces frames only as the looper clock
        // moves, so animations advance with idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Moves the clock in steps, so that the countdown animates frame by frame. */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idle();
        // Advances in 50 ms steps with a shorter last step, so idle(120) runs 50, 50 and 20 ms;
        // idle(0) only runs tasks already due.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - step)));
        }
    }

    private static QuickMathActivity open() {
        // Opening through the main card gives the same intent that a tap on the card would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.quickMath).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        QuickMathActivity activity = Robolectric.buildActivity(QuickMathActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    private static String text(QuickMathActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Works the answer out from the two numbers the question shows. */
    private static int answer(QuickMathActivity activity) {
        String first = text(activity, R.id.first);
        String second = text(activity, R.id.second);
        String result = text(activity, R.id.result);
        int sign = text(activity, R.id.operation).equals("+") ? 1 : -1;
        // A hidden first number is result - sign * second, so ? - 3 = 4 gives 4 + 3 = 7.
        if (first.equals("?")) {
            return Integer.parseInt(result) - sign * Integer.parseInt(second);
        } else if (second.equals("?")) {
            return sign * (Integer.parseInt(result) - Integer.parseInt(first));
        }
        // Otherwise the result is hidden and is computed directly.
        return Integer.parseInt(first) + sign * Integer.parseInt(second);
    }

    private static TextView button(QuickMathActivity activity, boolean right) {
        String answer = String.valueOf(answer(activity));
        for (int id : BUTTONS) {
            TextView button = activity.findViewById(id);
            // Returns the first button whose text equals the answer when right is true, or the
            // first whose text does not when right is false.
            if (button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " button");
    }

    private static int backgroundOf(TextView button) {
        // The drawable's source resource id shows which state the button was painted in.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void questionShowsWithOneHiddenNumberFourAnswersAndTheCountdown() {
        QuickMathActivity activity = open();
        int hidden = 0;
        for (int id : new int[] {R.id.first, R.id.second, R.id.result}) {
            hidden += text(activity, id).equals("?") ? 1 : 0;
            // Each of the three numbers must use the Roboto medium face from the shared font
            // manager.
            assertEquals(ServiceHolder.fontManager.getRobotoMedium(), ((TextView) activity.findViewById(id)).getTypeface());
        }
        assertEquals(1, hidden);
        assertEquals("=", text(activity, R.id.equals));
        Set<String> answers = new HashSet<>();
        for (int id : BUTTONS) {
            answers.add(text(activity, id));
        }
        assertEquals(4, answers.size());
        assertTrue(answers.contains(String.valueOf(answer(activity))));
        TextView seconds = activity.findViewById(R.id.timeText);
        assertEquals(ServiceHolder.fontManager.getRobotoLight(), seconds.getTypeface());
        // The time text shows whole seconds elapsed, so after 3.5 s it reads 3.
        idle(3500);
        assertEquals("3", seconds.getText().toString());
    }

    @Test
    public void rightAnswersScoreWithPointsGrowingEveryFiveQuestions() {
        QuickMathActivity activity = open();
        int[] points = {1, 2, 3, 5, 8, 13, 21};
        int score = 0;
        for (int question = 0; question < 31; question++) {
            // Waits 9 s before each answer, under the 10.1 s that ends a game in the timeout test;
            // the game surviving 31 such waits means each question's timer starts afresh.
            idle(9000);
            button(activity, true).performClick();
            // Points step up every five questions and stay at 21 from question 30: 5 × (1 + 2 + 3
            // + 5 + 8 + 13) = 160, plus 21 gives 181.
            score += points[Math.min(question / 5, 6)];
            assertEquals("Score: " + score, text(activity, R.id.scoreText));
        }
        assertEquals(181, score);
        ShadowSoundPool sounds = shadowOf(NBackActivityTest.soundPool());
        // Reports the win sound as loaded, after which the pool must have played it.
        sounds.notifyResourceLoaded(R.raw.win, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.win));
    }

    @Test
    public void wrongAnswerEndsTheGameAndPlayAgainStartsFromZero() {
        QuickMathActivity activity = open();
        button(activity, true).performClick();
        TextView right = button(activity, true);
        TextView wrong = button(activity, false);
        wrong.performClick();
        // After a wrong pick, the right button is painted as correct and the picked one as wrong.
        assertEquals(R.drawable.answer_correct, backgroundOf(right));
        assertEquals(R.drawable.answer_wrong, backgroundOf(wrong));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your score", shadowOf(dialog).getTitle().toString());
        // The dialog reports the single point scored.
        assertEquals("1", shadowOf(dialog).getMessage().toString());
        int ads = ServiceHolder.adsManager.interstitialAd.getTimesShown();
        idle(1000);
        // An interstitial must show within a second of game over.
        assertEquals(ads + 1, ServiceHolder.adsManager.interstitialAd.getTimesShown());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Play again clears the score and resets the button backgrounds.
        assertEquals("", text(activity, R.id.scoreText));
        assertEquals(R.drawable.selector_answer, backgroundOf(right));
        for (int question = 0; question < 6; question++) {
            button(activity, true).performClick();
        }
        // Six right answers from zero score 5 × 1 + 2 = 7.
        assertEquals("Score: 7", text(activity, R.id.scoreText));
    }

    @Test
    public void countdownRunningOutEndsTheGameAndQuitCloses() {
        QuickMathActivity activity = open();
        TextView right = button(activity, true);
        // Letting 10.1 s pass without an answer ends the game and reveals the right button.
        idle(10_100);
        assertEquals(R.drawable.answer_correct, backgroundOf(right));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0", shadowOf(dialog).getMessage().toString());
        // The negative button quits and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaderboardPausesTheCountdownAndItsReturnResumesIt() {
        Intent signIn = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SignInActivity.class);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        QuickMathActivity activity = open();
        TextView seconds = activity.findViewById(R.id.timeText);
        idle(2500);
        shadowOf(activity).clickMenuItem(R.id.leaderBoard);
        idle(0);
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 9002 marks the leaderboard screen, and its intent names the quick math
        // board.
        assertEquals(9002, board.requestCode);
        assertEquals("leaderboard_quick_math", board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        idle(3000);
        // While the board is open, the timer holds at 2 despite 3 more seconds passing.
        assertEquals("2", seconds.getText().toString());
        shadowOf(activity).receiveResult(board.intent, Activity.RESULT_OK, null);
        idle(1000);
        // Once the result returns, timing resumes from 2.5 s, so one more second reads 3.
        assertEquals("3", seconds.getText().toString());

        button(activity, true).performClick();
        button(activity, false).performClick();
        idle(0);
        // The one-point game was submitted, so the player's raw score on the board is 1.
        assertEquals(1, activity.gamesClient.loadCurrentPlayerLeaderboardScore("leaderboard_quick_math", 2, 0)
                .getResult().get().getRawScore());
    }
}
