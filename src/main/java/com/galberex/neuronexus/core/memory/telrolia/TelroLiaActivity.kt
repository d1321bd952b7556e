/*
 * Runs a digit-span game in forward or backward mode, chosen by an intent extra, by linking a
 * sequence fragment to a digit-input fragment. The input buttons start disabled and are enabled
 * when the sequence fragment reports its sequence complete. They are disabled again when playback
 * starts and when a result is reported. A reported result updates currentSpan and is submitted to
 * that mode's leaderboard at once, while the result dialog and ad follow after a delay on a scope
 * that onDestroy cancels. Leaderboard requests made while signed out wait for onSignedIn, and a
 * how-to-play dialog appears on resume until a per-mode preference is set.
 */
package com.galberex.neuronexus.core.memory.telrolia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import app.common.BaseGameActivity
import app.common.ServiceHolder
import app.memory.telrolia.TelroLiaDialogClickListener
import app.memory.telrolia.TelroLiaDismissListener
import com.galberex.neuronexus.R
import com.galberex.neuronexus.core.GraphActivity
import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TelroLiaActivity : BaseGameActivity(), DigitInputFragment.DigitInputListener, DigitSequenceFragment.DigitSequenceListener {
    private var pendingLeaderBoardForward = false
    private var isForward = true

    private lateinit var sequenceFragment: DigitSequenceFragment
    private lateinit var inputFragment: DigitInputFragment
    @JvmField val appPrefs = ServiceHolder.gamePrefs
    /**
     * This is the parent of every coroutine started here; cancelling it in onDestroy drops a
     * result dialog that is still waiting on its delay.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)


    companion object {
        fun launch(source: Activity, isForward: Boolean) {
            val intent = Intent(source, TelroLiaActivity::class.java)
            intent.putExtra("is_forward", isForward)
            source.startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_chart_leaderboard, menu)
        return true
    }
    /**
     * Holds the last reported span, which is submitted again after a deferred sign-in; 4 is
     * submitted if no result has arrived yet.
     */
    private var currentSpan = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_digit_span)

        inputFragment = (supportFragmentManager.findFragmentById(R.id.digitInput)) as DigitInputFragment
        // Input stays off until onSequenceComplete enables it.
        inputFragment.setButtonsEnabled(false)
        sequenceFragment = supportFragmentManager.findFragmentById(R.id.sequenceFragment) as DigitSequenceFragment
        // A missing extra means backward mode. launch() always sets the extra.
        isForward = intent.getBooleanExtra("is_forward", false)


        sequenceFragment.setInputEnabled(isForward)

        val forwardBackward = if (isForward) getString(R.string.forward) else getString(R.string.backward)
        title = getString(R.string.digit_span, forwardBackward)
        // leaderBoardId is lateinit, so it must be set here before any score submission or menu
        // action reads it.
        if (isForward) {
            leaderBoardId = spanForwardLeaderBoardId
        } else {
            leaderBoardId = spanBackwardLeaderBoardId
        }
    }

    private fun showResultDialog(digit: Int) {
        AlertDialog.Builder(this)
                .setTitle(R.string.you_guessed)
                .setMessage(getString(R.string.digits_text, digit))
                // The button closes the dialog, and closing it resets the display once.
                .setPositiveButton(R.string.play_again, null)
                .setOnDismissListener { sequenceFragment.resetDisplay() }
                .show()
    }
    lateinit var leaderBoardId:String
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDigitSelected(digit: Int) {sequenceFragment.submitDigit(digit)}

    override fun onDigitShown(digit: Int) {
        inputFragment.setButtonsEnabled(false)
        // Show the result after a short pause, then an ad
        scope.launch {
            delay(1500)
            showResultDialog(digit)
            ServiceHolder.adsManager.showAd()
        }
        currentSpan = digit
        submitScore(digit, leaderBoardId)
    }

    override fun onBackspace() { sequenceFragment.resetSequence() }
    override fun onPlaybackStarted() { inputFragment.setButtonsEnabled(false) }
    override fun onSequenceComplete() { inputFragment.setButtonsEnabled(true) }

    // Opens the leaderboard that was requested before signing in
    override fun onSignedIn() {
        if (pendingLeaderBoardForward) {
            // The flag is set in both forward and backward modes; the id used is the one picked by
            // mode in onCreate.
            submitScore(currentSpan, leaderBoardId)
            showLeaderBoard(leaderBoardId)
            pendingLeaderBoardForward = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.graph -> {
                val intent = Intent(this, GraphActivity::class.java)
                // Each mode has its own graph name, passed to GraphActivity under graph_name.
                val gN = if (isForward) {"digit_span_forward" }   else { "digit_span_backward" }
                intent.putExtra("graph_name", gN)
                startActivity(intent)
            }
            R.id.leaderBoard -> {
                if(isSignedIn()) {
                    showLeaderBoard(leaderBoardId)
                } else {
                    pendingLeaderBoardForward = true
                    startSignIn()
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        val (key, how_to_play_msg) = if (isForward) {
            "forward" to R.string.tutorial_forward_digit_span
        } else {
            "backward" to R.string.tutorial_backward_digit_span
        }

        // A missing key reads as false, so the tutorial shows on every resume until the preference
        // named by key becomes true; both listeners receive that key.
        if (!appPrefs.prefs.getBoolean(key, false)) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.how_to_play)
                    .setMessage(how_to_play_msg)
                    .setPositiveButton(R.string.ok, TelroLiaDialogClickListener(this, key))
                    .setOnDismissListener(TelroLiaDismissListener(this, key))
                    .show()
        }
    }

}
