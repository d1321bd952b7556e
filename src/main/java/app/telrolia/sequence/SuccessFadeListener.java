/*
 * Runs when the success indicator's animation ends. It brings the play icon back and moves the
 * game to a longer span, so that the next round starts one level harder.
 */
package app.telrolia.sequence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import app.main.core.AppViewIds;

public final class SuccessFadeListener extends AnimatorListenerAdapter {
    public final DigitSequenceFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == null) {
            throw null;
        }
        ImageView playIcon = (ImageView) fragment.findCachedView(AppViewIds.playIcon);
        // The icon must be made visible and its alpha reset to 1. Otherwise it would stay hidden,
        // or transparent from an earlier fade, and the player could not start the next round.
        playIcon.setVisibility(View.VISIBLE);
        ImageView playIcon1 = (ImageView) fragment.findCachedView(AppViewIds.playIcon);
        playIcon1.setAlpha(1f);
        // The span grows only after the animation ends, so the new length is not applied while the
        // success feedback is still showing.
        fragment.getViewModel().increaseSpanLength();
    }

    public SuccessFadeListener(DigitSequenceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
