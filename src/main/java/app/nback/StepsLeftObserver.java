/*
 * Shows how many steps remain by formatting each observed Integer into the steps_left string
 * resource and placing it in counterText.
 */
package app.nback;

import android.widget.TextView;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.memory.nback.NBackFragment;

import app.main.core.AppViewIds;

import f.p.q;

public final class StepsLeftObserver<T> implements q {
    public final NBackFragment fragment;

    @Override
    public void a(Object o) {
        final Integer stepsLeft = (Integer) o;
        TextView counterText = (TextView) fragment.findCachedView(AppViewIds.counterText);
        h.p.c.i_2.a(counterText, "counterText");
        // The observed count is the only format argument passed through fragment.a with
        // R.string.steps_left.
        counterText.setText((CharSequence) fragment.a(R.string.steps_left, new Object[]{stepsLeft}));
    }

    public StepsLeftObserver(NBackFragment fragment) {
        this.fragment = fragment;
    }
}
