/*
 * Reacts to each sequence state. It either flashes the next piece of text and fades it out, or,
 * when the sequence is over, shows the fragment's success indicator.
 */
package app.telrolia.sequence;

import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import app.main.core.AppViewIds;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SequenceStateObserver implements Observer<Object> {
    public final DigitSequenceFragment fragment;

    @Override
    public void onChanged(Object o) {
        Pair pair = (Pair) o;
        // The value's f is read as a Boolean. False means there is text in e to show, and true
        // means the sequence is finished.
        if(!(Boolean)pair.getSecond()){
            TextView sequenceText = (TextView) fragment.findCachedView(AppViewIds.sequenceText);
            sequenceText.setText((CharSequence)pair.getFirst(), TextView.BufferType.SPANNABLE);
            // Fades out over 1500 ms. SequenceTextFadeListener clears the text and restores alpha
            // when the fade ends.
            ViewPropertyAnimator animator = ((TextView) fragment.findCachedView(AppViewIds.sequenceText)).animate().alpha(0f).setDuration(1500L);
            animator.setListener(new SequenceTextFadeListener(fragment));
            animator.start();
            // Runs right away, not when the fade ends, and reports the view model's span length
            // minus one. For example, a span length of 5 reports 4.
            fragment.getCallback().onDigitShown(fragment.getViewModel().getSpanLength() - 1);
        }else {
            DigitSequenceFragment.showSuccessIndicator(fragment);
        }
    }

    public SequenceStateObserver(DigitSequenceFragment fragment) {
        this.fragment = fragment;
    }
}
