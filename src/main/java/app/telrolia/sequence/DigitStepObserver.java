/*
 * Watches a Boolean finished flag and, when it turns true, tells the fragment's callback that the
 * whole digit sequence has been completed.
 */
package app.telrolia.sequence;

import com.galberex.neuronexus.core.memory.telrolia.sequence.DigitSequenceFragment;

import f.p.q;

public final class DigitStepObserver<T> implements q {
    public final DigitSequenceFragment fragment;

    @Override
    public void a(Object o) {
        Boolean isFinished = (Boolean) o;
        h.p.c.i_2.a(isFinished, "isFinished");
        // A false value does nothing, so only the transition to finished reaches
        // onSequenceComplete.
        if (isFinished.booleanValue()) fragment.getCallback().onSequenceComplete();
    }

    public DigitStepObserver(DigitSequenceFragment fragment) {
        this.fragment = fragment;
    }
}
