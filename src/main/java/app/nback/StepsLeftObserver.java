/*
 * Shows how many steps remain by formatting each observed Integer into the steps_left string
 * resource and placing it in counterText.
 */
package app.nback;

import android.widget.TextView;

import com.galberex.neuronexus.R;
import com.galberex.neuronexus.core.memory.nback.NBackFragment;

import app.main.core.AppViewIds;

import androidx.lifecycle.Observer;

public final class StepsLeftObserver implements Observer<Object> {
    public final NBackFragment fragment;

    @Override
    public void onChanged(Object o) {
        final Integer stepsLeft = (Integer) o;
        TextView counterText = (TextView) fragment.findCachedView(AppViewIds.counterText);
        // The observed count is the only format argument passed through fragment.a with
        // R.string.steps_left.
        counterText.setText(fragment.getString(R.string.steps_left, stepsLeft));
    }

    public StepsLeftObserver(NBackFragment fragment) {
        this.fragment = fragment;
    }
}
