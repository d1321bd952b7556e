/*
 * Shows a ten-second countdown as a progress bar and a number. start records the wall-clock start
 * time and runs a linear animator from 0 to 600 that updates the bar and the text on every frame,
 * then calls onTimerEnd when the animation ends. pause and resume act on that animator. reset
 * detaches the animator's listeners before cancelling it, so a cancelled run never calls
 * onTimerEnd.
 */
package com.galberex.neuronexus.core.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.common.ServiceHolder
import com.galberex.neuronexus.R

class CountDownView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Holds -1 until start is called, so getElapsedTime only gives a useful result after start.
    var timeStarted = -1L
    var pendingAnimation: Animator? = null
    var onTimerEnd: (() -> Unit)? = null
    // These views are looked up lazily and first used in init after inflate, so the ids already
    // exist when they are found.
    private val progressView by lazy { findViewById<ProgressBar>(R.id.progressView) }
    private val timeText by lazy { findViewById<TextView>(R.id.timeText) }

    init {
        clipToPadding = false
        inflate(context, R.layout.view_count_down, this)
        // Matches the animator's 0 to 600 range, so each animated value can be used as the
        // progress directly.
        progressView.max = 600
        timeText.typeface = ServiceHolder.fontManager.robotoLight
    }

    fun reset() {
        // The listeners are removed first because cancel also ends the animation, which would
        // otherwise call onTimerEnd.
        pendingAnimation?.removeAllListeners()
        pendingAnimation?.cancel()
        progressView.progress = 0
        timeText.text = ""
    }

    private fun formatSeconds(f: Float): String {
        // Divides by 60 and drops the fraction. A value of 450 shows 7, so the text rises from 0
        // to 10 over the run.
        return ((f / 60).toInt()).toString()
    }

    fun pause() {
        pendingAnimation?.pause()
    }

    fun resume() {
        pendingAnimation?.resume()
    }

    // Uses wall-clock time, so any time spent paused is counted as well.
    fun getElapsedTime() = System.currentTimeMillis() - timeStarted

    fun start() {
        timeStarted = System.currentTimeMillis()
        pendingAnimation = ValueAnimator.ofFloat(0f, 600f).apply {
            interpolator = LinearInterpolator()
            duration = 10000 // 10 seconds
            addUpdateListener { animation ->
                progressView.progress = (animation.animatedValue as Float).toInt()
                timeText.text = formatSeconds((animation.animatedValue as Float))
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onTimerEnd?.invoke()
                }
            })
            start()
        }
    }
}
