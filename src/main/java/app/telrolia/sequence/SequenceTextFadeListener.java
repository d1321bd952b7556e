/*
 * Runs when the digit text finishes fading out and makes the text view ready for the next digit.
 * It looks the view up through the fragment's findCachedView each time, rather than holding a
 * reference to it.
 */
package app.telrolia.sequence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import app.main.core.AppViewIds;

public final class SequenceTextFadeListener extends AnimatorListenerAdapter {
    public final DigitSequenceFragment fragment;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == null) {
            // A null animation ends here with a NullPointerException from throw null.
            throw null;
        }
        TextView sequenceText = (TextView) fragment.findCachedView(AppViewIds.sequenceText);
        // The text is cleared before alpha goes back to 1. This leaves the view empty but visible.
        // Without the alpha reset, the next digit would stay transparent after the fade.
        sequenceText.setText("");
        TextView sequenceText1 = (TextView) fragment.findCachedView(AppViewIds.sequenceText);
        sequenceText1.setAlpha(1.0f);
    }

    public SequenceTextFadeListener(DigitSequenceFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
