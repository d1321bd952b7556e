/*
 * Watches a Boolean finished flag and, when it turns true, tells the fragment's callback that the
 * whole digit sequence has been completed.
 */
package app.telrolia.sequence;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import androidx.lifecycle.Observer;

public final class DigitStepObserver implements Observer<Object> {
    public final DigitSequenceFragment fragment;

    @Override
    public void onChanged(Object o) {
        Boolean isFinished = (Boolean) o;
        // A false value does nothing, so only the transition to finished reaches
        // onSequenceComplete.
        if (isFinished.booleanValue()) fragment.getCallback().onSequenceComplete();
    }

    public DigitStepObserver(DigitSequenceFragment fragment) {
        this.fragment = fragment;
    }
}
