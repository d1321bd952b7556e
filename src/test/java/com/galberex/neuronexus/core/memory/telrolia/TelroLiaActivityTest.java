/*
 * Drives the digit span game, forward and backward, under Robolectric. Tests open it from the main
 * screen's cards, close the how-to-play dialog, tap play and read each digit off the screen as it
 * is shown, then type answers on the on-screen keypad while moving the paused main looper's clock.
 * open hands back a running game, playRound returns the shown digits once the display clears, and
 * type taps the matching keys in order. Assertions then cover the span growing or shrinking, the
 * colour of a wrong answer, the result dialog, the ad counter, and the graph and leaderboard data
 * kept in ServiceHolder.
 */
package com.galberex.neuronexus.core.memory.telrolia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.common.ServiceHolder;
import app.graph.GraphEntry;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.GraphActivity;
import com.galberex.neuronexus.core.main.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TelroLiaActivityTest {

    /**
     * Moves the main looper's clock by millis and runs the tasks due by then.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the game from its card on the main screen and closes the how-to-play dialog. */
    private static ActivityController<TelroLiaActivity> open(boolean forward) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(forward ? R.id.telroLiaForward : R.id.telroLiaBackward).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<TelroLiaActivity> controller = Robolectric.buildActivity(TelroLiaActivity.class, intent).setup();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ServiceHolder.gamePrefs.prefs.getBoolean(forward ? "forward" : "backward", false));
        return controller;
    }

    private static String text(TelroLiaActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Animations run to their end, and move the clock, at the next idle. */
    /** Taps play and reads the digits off the screen as they are shown, one a second. */
    private static List<Integer> playRound(TelroLiaActivity activity) {
        activity.findViewById(R.id.playIcon).performClick();
        // The first digit is on screen 600 ms after play, each later one a second after the one
        // before, and an empty digit text ends the round.
        idle(600);
        List<Integer> digits = new ArrayList<>();
        while (!text(activity, R.id.digitText).isEmpty()) {
            // The keypad stays off while digits are being shown.
            assertFalse(key(activity, 0).isEnabled());
            digits.add(Integer.parseInt(text(activity, R.id.digitText)));
            idle(1000);
        }
        return digits;
    }

    private static View key(TelroLiaActivity activity, int digit) {
        // Keys 1 to 5 are looked for in the first row, 0 and 6 to 9 in the second; a key is
        // matched by its label, and a missing label fails the test.
        ViewGroup row = activity.findViewById(digit >= 1 && digit <= 5 ? R.id.parent1 : R.id.parent2);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((TextView) row.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + digit);
    }

    private static void type(TelroLiaActivity activity, List<Integer> digits) {
        for (int digit : digits) {
            key(activity, digit).performClick();
        }
    }

    @Test
    public void titleAndHowToPlayShownOncePerMode() {
        // Built straight from an intent with is_forward false, skipping the main screen, so the
        // tutorial dialog is still up.
        ActivityController<TelroLiaActivity> controller = Robolectric.buildActivity(TelroLiaActivity.class,
                new Intent().putExtra("is_forward", false)).setup();
        assertEquals("Digit span backward", controller.get().getTitle().toString());
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertEquals(controller.get().getString(R.string.tutorial_backward_digit_span),
                ((TextView) tutorial.findViewById(android.R.id.message)).getText().toString());
        // Dismissing without the button still marks the backward tutorial as seen and leaves the
        // forward flag unset, so each mode keeps its own flag.
        tutorial.dismiss();
        idle(0);
        assertTrue(ServiceHolder.gamePrefs.prefs.getBoolean("backward", false));
        assertFalse(ServiceHolder.gamePrefs.prefs.getBoolean("forward", false));
        // A pause and resume must not bring the tutorial back.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roundShowsTheDigitsThenTakesTheInput() {
        TelroLiaActivity activity = open(true).get();
        List<Integer> digits = playRound(activity);
        // The first round shows 4 digits.
        assertEquals(4, digits.size());
        assertEquals(View.GONE, activity.findViewById(R.id.playIcon).getVisibility());
        assertTrue(key(activity, 0).isEnabled());
        type(activity, digits.subList(0, 2));
        key(activity, 0).performClick();
        // Typed digits appear in order in sequenceText; backspace drops the last one, here the 0.
        assertEquals("" + digits.get(0) + digits.get(1) + "0", text(activity, R.id.sequenceText));
        activity.findViewById(R.id.backSpace).performClick();
        assertEquals("" + digits.get(0) + digits.get(1), text(activity, R.id.sequenceText));
    }

    @Test
    public void rightAnswerMakesTheNextRoundLonger() {
        TelroLiaActivity activity = open(true).get();
        type(activity, playRound(activity));
        // Digits in shown order are the right answer in forward mode.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.successIndicator).getVisibility());
        idle(1000);
        // A second later play is back and the span has risen from 4 to 5.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playIcon).getVisibility());
        assertEquals("5 digits", text(activity, R.id.spanText));
        assertEquals(5, playRound(activity).size());
    }

    @Test
    public void backwardWrongAnswerMarksRedDialogGraphAdAndShorterRound() throws Exception {
        TelroLiaActivity activity = open(false).get();
        List<Integer> digits = playRound(activity);
        // typed in the shown order: in backward mode the first and last digits are wrong
        type(activity, digits);
        Spanned typed = (Spanned) ((TextView) activity.findViewById(R.id.sequenceText)).getText();
        ForegroundColorSpan[] spans = typed.getSpans(0, typed.length(), ForegroundColorSpan.class);
        // Of the answer's colour spans, taken in order, the first and last are red.
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(Color.RED, spans[3].getForegroundColor());
        // A wrong answer turns the keypad off.
        assertFalse(key(activity, 0).isEnabled());

        int adsBefore = ServiceHolder.adsManager.interstitialAd.getTimesShown();
        // After 1.5 s the result dialog shows the new span, 3, and one more interstitial has been
        // shown.
        idle(1500);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("3 digits", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertEquals(adsBefore + 1, ServiceHolder.adsManager.interstitialAd.getTimesShown());
        List<GraphEntry> graph = ServiceHolder.graphs.getEntries("digit_span_backward");
        // Thread.sleep passes real time without running looper tasks, so this wait of up to 50 ×
        // 20 ms = 1 s gives another thread time to store the entry.
        for (int i = 0; i < 50 && graph.isEmpty(); i++) {
            Thread.sleep(20);
            graph = ServiceHolder.graphs.getEntries("digit_span_backward");
        }
        // The stored point's max is 3.
        assertEquals(3, graph.get(0).getMax());

        // Pressing OK brings back play, and the next round is one digit shorter, 3.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playIcon).getVisibility());
        assertEquals(3, playRound(activity).size());
    }

    @Test
    public void backwardRightAnswerRetypedAfterBackspaceIsStillRight() {
        TelroLiaActivity activity = open(false).get();
        List<Integer> digits = playRound(activity);
        // Reversed order is the right answer in backward mode.
        Collections.reverse(digits);
        type(activity, digits);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.successIndicator).getVisibility());
        activity.findViewById(R.id.backSpace).performClick();
        // Backspace removes the last typed digit, and retyping digits.get(3) completes the right
        // answer again.
        type(activity, digits.subList(3, 4));
        // a wrong answer would turn the keys off
        assertTrue(key(activity, 0).isEnabled());
        // A right round leaves the backward graph without entries.
        assertTrue(ServiceHolder.graphs.getEntries("digit_span_backward").isEmpty());
    }

    @Test
    public void graphMenuOpensTheModesGraphWithDailyAverageAndMax() {
        TelroLiaActivity activity = open(true).get();
        // Seeds one stored day at time 0 (average 4.5, max 6, from 2 results) as the JSON the
        // graph store reads, then adds 3 and 7 now, which makes a second day.
        ServiceHolder.graphs.prefs.edit().putString("digit_span_forward",
                "[{\"time\":0,\"value\":4.5,\"max\":6,\"count\":2}]").apply();
        ServiceHolder.graphs.addEntry("digit_span_forward", 3);
        ServiceHolder.graphs.addEntry("digit_span_forward", 7);
        shadowOf(activity).clickMenuItem(R.id.graph);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("digit_span_forward", open.getStringExtra("graph_name"));

        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, open).setup().get();
        LineData data = ((LineChart) graph.findViewById(R.id.chart)).getData();
        LineDataSet average = data.getDataSets().get(0);
        LineDataSet max = data.getDataSets().get(1);
        assertEquals("Average", average.getLabel());
        assertEquals(4.5f, average.getValues().get(0).getY(), 0f);
        // The second day's average is (3 + 7) / 2 = 5 and its max 7, while the first day keeps its
        // stored 4.5.
        assertEquals(5f, average.getValues().get(1).getY(), 0f);
        assertEquals("Max", max.getLabel());
        assertEquals(7f, max.getValues().get(1).getY(), 0f);
        // The axis ends are labelled by day count.
        assertEquals("Day 1", ((TextView) graph.findViewById(R.id.start)).getText().toString());
        assertEquals("Day 2", ((TextView) graph.findViewById(R.id.end)).getText().toString());
    }

    @Test
    public void leaderboardSignsInFirstThenSubmitsTheSpanAndOpens() {
        ActivityController<TelroLiaActivity> controller = open(false);
        TelroLiaActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.leaderBoard);
        // Opening the leaderboard starts sign-in for result first.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        controller.pause();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // After the sign-in tap the result is handed back as RESULT_OK so the game's result
        // handling runs before resume.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
        controller.resume();
        idle(0);

        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The backward leaderboard then opens with request code 9002.
        assertEquals(9002, board.requestCode);
        assertEquals("leaderboard_digit_span_backward", board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        AnnotatedData<LeaderboardScore> score = activity.gamesClient
                .loadCurrentPlayerLeaderboardScore("leaderboard_digit_span_backward", 2, 0).getResult();
        // The submitted score is 4, the span the game starts at, since no round was played.
        assertEquals(4, score.get().getRawScore());
    }
}
