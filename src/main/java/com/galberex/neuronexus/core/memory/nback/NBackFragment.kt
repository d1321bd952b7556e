/*
 * Runs an n-back training screen. The play button starts a sequence in the view model and
 * cross-fades the play controls out and the game panel in. The location and sound buttons record
 * the player's guesses, and the view model's LiveData drives observers that are handed this
 * fragment. Which panel is showing is saved as "play" or "dual" and restored when the view is
 * recreated. The sequence is cancelled on pause and restored on resume, and showResultDialog
 * reports a finished session and submits its score.
 */
package com.galberex.neuronexus.core.memory.nback

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galberex.neuronexus.R
import app.main.core.AppViewIds
import app.common.BaseGameActivity
import app.common.ServiceHolder
import app.nback.DualEntryObserver
import app.nback.NBackEvent
import app.nback.NBackSequence
import app.nback.NBackStateObserver
import app.nback.NBackViewModel
import app.nback.PlayControlsHideListener
import app.nback.ProgressViewModelFactory
import app.nback.StepsLeftObserver
import app.nback.tutorial.TutorialDialogFragment

/**
 * N-back mind training, additionally using location and sound.
 */
class NBackFragment : Fragment() {

    @JvmField val soundManager = ServiceHolder.soundManager
    private val viewModelFactory = ProgressViewModelFactory()
    /**
     * Lazy, so the ViewModelProvider is built on first use and scoped to this fragment; it must
     * not be read before the fragment is attached.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(NBackViewModel::class.java) }

    /**
     * Returns null before onCreateView has produced a view or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_nback, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a VISIBLE play-controls frame counts as "play"; INVISIBLE or GONE both save "dual",
        // which onViewCreated reads back.
        val playControlsVisible = requireView().findViewById<FrameLayout>(AppViewIds.playControls).visibility == View.VISIBLE
        outState.putString("state", if (playControlsVisible) "play" else "dual")
    }

    override fun onResume() {
        super.onResume()
        // Pairs with cancelSequence in onPause.
        viewModel.restore()
    }

    private fun startNBack() {
        viewModel.startSequence()
        // Disabled so further taps cannot start another sequence while this one runs.
        requireView().findViewById<ImageButton>(AppViewIds.playButton).isEnabled = false
        // Made visible first, because an alpha animation alone cannot show a view that is GONE.
        requireView().findViewById<LinearLayout>(AppViewIds.nBackParent).visibility = View.VISIBLE

        // Fade out the play controls
        val initialAnimator = ObjectAnimator.ofFloat(
            requireView().findViewById<FrameLayout>(AppViewIds.playControls), View.ALPHA, 1f, 0f)
        initialAnimator.duration = 400
        initialAnimator.addListener(PlayControlsHideListener(this))
        initialAnimator.start()

        // Animate presence of N-Back parent
        val nback = ObjectAnimator.ofFloat(
            requireView().findViewById<LinearLayout>(AppViewIds.nBackParent), View.ALPHA, 0f, 1f)
        nback.duration = 400
        nback.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial button availability
        requireView().findViewById<Button>(AppViewIds.locationButton).isEnabled = false
        requireView().findViewById<Button>(AppViewIds.soundButton).isEnabled = false

        // Setup button listeners
        requireView().findViewById<ImageButton>(AppViewIds.playButton).setOnClickListener { startNBack() }

        // on click functionality definitions
        requireView().findViewById<Button>(AppViewIds.locationButton).setOnClickListener {
            it.isEnabled = false
            viewModel.markLocation()
        }
        requireView().findViewById<Button>(AppViewIds.soundButton).setOnClickListener {
            it.isEnabled = false
            viewModel.markSound()
        }

        requireView().findViewById<LinearLayout>(AppViewIds.howToPlayParent).setOnClickListener {
            TutorialDialogFragment().show(fragmentManager!!, "Ifyoudecompiledthis .!.")
        }

        // Read once when the view is created.
        requireView().findViewById<TextView>(AppViewIds.nText).text = "N = ${viewModel.getNBack()}"

        // Observe view model state
        viewModel.getCurrentItem().observe(this, DualEntryObserver(this))
        viewModel.getRemaining().observe(this, StepsLeftObserver(this))
        viewModel.getResults().observe(this, NBackStateObserver(this))

        // A missing bundle or key falls back to "play", so a fresh start shows the play controls;
        // any other saved value shows the game panel.
        val state = savedInstanceState?.getString("state") ?: "play"
        if(state == "play") {
            requireView().findViewById<FrameLayout>(AppViewIds.playControls).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(AppViewIds.nBackParent).visibility = View.GONE
        }
        else {
            requireView().findViewById<FrameLayout>(AppViewIds.playControls).visibility = View.GONE
            requireView().findViewById<LinearLayout>(AppViewIds.nBackParent).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Stops the running sequence whenever the fragment leaves the foreground.
        viewModel.cancelSequence()
    }

    fun showResultDialog(percent: Int, newNBack: Int, origNBack: Int) {
        // 80 and above counts as a pass: percent 80 gives 0.8f, which satisfies >= 0.80f.
        if (percent / 100.0f >= 0.80f) {
            (context as NBackActivity).celebrate()
            soundManager.playResource(R.raw.achievment)
        }

        val advice: String
        // Example: percent 45 with origNBack 3 and newNBack 2 gives the decreased text, while
        // percent 45 with newNBack 3 falls through to unchanged.
        when {
            percent / 100.0f >= 0.80f -> advice = getString(R.string.nback_increased, newNBack)
            percent / 100.0f < 0.50f && newNBack < origNBack -> advice = getString(R.string.nback_decreased, newNBack)
            else -> advice = getString(R.string.nback_unchanged)
        }

        // Example: origNBack 2 passes (2 + 25) * 3 = 81 to formatTime.
        val duration = getString(R.string
            .session_duration, NBackSequence.formatTime((origNBack + 25) * 3))
        val message = "$advice\n$duration"

        AlertDialog.Builder(context)
                .setTitle(getString(R.string.nback_dialog_title, origNBack, percent))
                .setMessage(message)
                .setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, which: Int) {
                        // Tapping OK also dismisses the dialog, so the dismiss listener sets
                        // EndEvent a second time; back or outside taps reach only the dismiss
                        // path.
                        viewModel.getResults().value = NBackEvent.EndEvent.INSTANCE
                    }
                })
                .setOnDismissListener(object: DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        viewModel.getResults().value = NBackEvent.EndEvent.INSTANCE
                    }
                })
                .show()

        // Runs right after show() returns, before the player answers the dialog, and submits the N
        // that was played rather than the percent.
        val resId = getString(R.string.id_dual_n_back)
        (activity as BaseGameActivity).submitScore(origNBack, resId)

        // Checked after the dialog and score submission have been started.
        ServiceHolder.adsManager.showAdIfDue()
    }
}
