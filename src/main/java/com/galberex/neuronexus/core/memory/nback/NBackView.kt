package com.galberex.neuronexus.core.memory.nback

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.galberex.neuronexus.R
import com.galberex.neuronexus.Styleables

/**
 * View with a gradient background which can blink using [NBackView.animateColor],
 * animating from the accent color to the primary color.
 * It can be forced to be square based on its height; otherwise it is sized by its width.
 */
class NBackView : View {
    /**
     * Runs after the super constructor has applied the XML background. The background must be a
     * GradientDrawable, or the cast throws. mutate() gives each cell its own drawable state, so a
     * blink colours this cell alone.
     */
    private val background: GradientDrawable = getBackground().mutate() as GradientDrawable
    private val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

    private var forceSquare = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        val array = context.obtainStyledAttributes(attrs, Styleables.NBackView)
        try {
            // Index 0 is the first attribute declared in the NBackView styleable.
            forceSquare = array.getBoolean(0, false)
        } finally {
            // Recycled in finally so the typed array is released even if reading fails.
            array.recycle()
        }
    }

    /**
     * Animates the background color from the accent color to the primary color.
     */
    fun animateColor() {
        // ArgbEvaluator is required because ofInt alone would interpolate the packed ARGB ints
        // numerically and produce wrong in-between colors.
        val colorAnimation = ValueAnimator.ofInt(accentColor, primaryColor)

        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.duration = 1500
        colorAnimation.addUpdateListener { animator -> background.setColor(animator.animatedValue as Int) }
        // Each call starts a new animator; overlapping calls both write to the same background.
        colorAnimation.start()
    }

    /**
     * Measures a square view, using the height when forced square and the width otherwise.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (forceSquare)
            // Passing one spec for both dimensions makes the view square.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec)
        else
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
